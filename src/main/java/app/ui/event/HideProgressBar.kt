/*
 * Stateless plain class, compared by identity because equals is not overridden.
 */
package app.ui.event

class HideProgressBar
