/*
 * Debug fragment that shows a TextOutputView in a bottom-sheet dialog added to the host activity's
 * content view. contentInitializer has to be set before onCreateView for it to fill the view.
 * onStart expands the sheet when it is collapsed, and onDestroyView detaches the sheet from its
 * parent.
 */
package com.torlanix.module.shoppingcart.v2.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.torlanix.base.views.custom.NyBottomSheetDialog

import mg.TextOutputView

class ShoppingCartDebugFragment : Fragment() {
    var contentInitializer: ((TextOutputView) -> Unit)? = null
    internal var dialog: NyBottomSheetDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val bottomSheetDialog = NyBottomSheetDialog(inflater.context).also { dialog ->
            dialog.setContentView(TextOutputView(inflater.context).also { view ->
                contentInitializer?.invoke(view)
            })
            // With a peek height of 40, the sheet cannot be hidden, so it always stays visible.
            dialog.peekHeight = 40
            dialog.isHideable = false
            // With no attached activity, the sheet is not added anywhere, and onDestroyView
            // removes it only when its parent is a ViewGroup.
            activity?.addContentView(dialog, FrameLayout.LayoutParams(-1, -1))
        }

        dialog = bottomSheetDialog
        return bottomSheetDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val parent = dialog?.parent
        if (parent is ViewGroup) {
            parent.removeView(dialog)
        }
    }

    override fun onStart() {
        super.onStart()
        if (dialog?.isExpanded() == false) {
            // Expansion is posted to the sheet's message queue instead of being run immediately.
            dialog?.post { dialog?.expand() }
        }
    }
}
