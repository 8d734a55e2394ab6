package com.torlanix.base.views.custom

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's bottom-sheet screens (e.g. the coupon transfer sheet): a dialog fragment whose
 * full-screen, see-through dialog holds a [NyBottomSheetDialog] filled with the view from
 * [onCreateContentView]. The sheet opens expanded.
 */
abstract class NyBottomSheetDialogFragment : DialogFragment() {

    /** The sheet in the dialog; set before [onCreateContentView] runs, null after onDestroyView. */
    var bottomSheetDialog: NyBottomSheetDialog? = null
        private set

    private var onDismissAction: (() -> Unit)? = null

    /** Builds the content of the sheet; [bottomSheetDialog] may already be set up from here. */
    abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    /** Sets what runs each time the sheet is dismissed. */
    fun setOnDismissAction(action: () -> Unit) {
        onDismissAction = action
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sheet = NyBottomSheetDialog(inflater.context)
        bottomSheetDialog = sheet
        sheet.setContentView(onCreateContentView(inflater, sheet, savedInstanceState))
        return sheet
    }

    override fun onStart() {
        super.onStart()
        // The window fills the screen so that the sheet sits at its bottom.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        bottomSheetDialog?.expand()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bottomSheetDialog = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissAction?.invoke()
    }
}
