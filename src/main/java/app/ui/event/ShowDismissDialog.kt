/*
 * Plain marker class with no fields, so its type is its only content.
 */
package app.ui.event

class ShowDismissDialog
