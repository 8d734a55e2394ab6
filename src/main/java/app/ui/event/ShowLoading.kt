/*
 * Marker class with no state, compared by identity rather than by value.
 */
package app.ui.event

class ShowLoading
