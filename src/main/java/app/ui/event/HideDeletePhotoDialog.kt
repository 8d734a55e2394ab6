/*
 * Plain class without data, so two instances never compare equal by value.
 */
package app.ui.event

class HideDeletePhotoDialog
