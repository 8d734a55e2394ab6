/*
 * A single flag choosing whether the progress bar is shown or hidden.
 */
package app.ui.event

data class ShowProgressBar(val shouldShow: Boolean)
