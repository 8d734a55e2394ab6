/*
 * Carries the non-null text for one toast message.
 */
package app.ui.event

data class ShowToast(val message: String)
