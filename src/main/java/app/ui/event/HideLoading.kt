/*
 * Marker class with no fields, where only the type carries meaning.
 */
package app.ui.event

class HideLoading
