package dialog

/** A dialog with action buttons. */
class ActionDialog {

    /** Handles the dialog's actions. */
    interface DialogActionListener
}
