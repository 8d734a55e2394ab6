/*
 * Field-free marker that triggers the blur notify login prompt dialog.
 */
package app.core

class ShowBlurNotifyDialog
