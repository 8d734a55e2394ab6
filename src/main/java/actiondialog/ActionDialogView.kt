package actiondialog

import action.DialogAction

/** A view that can show the dialogs its presenter hands it. */
interface ActionDialogView {
    fun showActionDialog(action: DialogAction)
}
