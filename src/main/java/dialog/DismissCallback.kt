/*
 * Callback interface with separate hooks for dismissal and confirmation.
 */
package dialog

interface DismissCallback {
    fun onDismiss()
    fun onConfirm()
}
