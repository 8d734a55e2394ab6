/*
 * Carries whether the photo deletion succeeded as one boolean.
 */
package app.ui.event

data class ShowDeletePhotoResult(val isSuccess: Boolean)
