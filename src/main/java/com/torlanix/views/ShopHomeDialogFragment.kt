package com.torlanix.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.MainActivity

/**
 * The shop home's coupon dialog (first-download or drawn coupon): an image, a big title, a title
 * and a sub title from the arguments, and a button that runs the callback's action. When it
 * closes the host is told, and on the main screen the next start-up dialog may show.
 */
class ShopHomeDialogFragment : DialogFragment() {

    /** What the dialog's button does, and what happens to the host when it closes. */
    interface Callback {
        fun onAction()

        fun finishHost()
    }

    private var callback: Callback? = null

    fun setDialogCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        val context = requireContext()
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, 0)
        }
        if (args.containsKey("ShopHomeDialogFragment.IMAGE")) {
            content.addView(ImageView(context).apply {
                setImageResource(args.getInt("ShopHomeDialogFragment.IMAGE"))
            })
        }
        content.addView(TextView(context).apply {
            text = args.getString("ShopHomeDialogFragment.BigTittle", "")
            textSize = 24f
            gravity = Gravity.CENTER
        })
        content.addView(TextView(context).apply {
            text = args.getCharSequence("ShopHomeDialogFragment.Tittle", "")
            gravity = Gravity.CENTER
        })
        content.addView(TextView(context).apply {
            text = args.getString("ShopHomeDialogFragment.SubTittle", "")
            gravity = Gravity.CENTER
        })
        return AlertDialog.Builder(context)
            .setView(content)
            .setPositiveButton(args.getString("ShopHomeDialogFragment.PositiveText", "")) { _, _ ->
                callback?.onAction()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.finishHost()
        (activity as? MainActivity)?.mainState?.dialogClosed()
    }
}
