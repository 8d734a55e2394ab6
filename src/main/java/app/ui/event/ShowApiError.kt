/*
 * A single flag choosing whether the API error leads back to home.
 */
package app.ui.event

data class ShowApiError(val shouldBackToHome: Boolean)
