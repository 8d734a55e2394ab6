/*
 * Dialog request whose error message is optional and defaults to null.
 */
package app.ui.event

data class ShowPresentErrorDialog(val errorMessage: String? = null)
