package com.torlanix.brivanor.linebind

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/**
 * Tells the member how linking LINE went. The arguments give the title, the message, the
 * confirm button text and whether a cancel button shows (see the keys below).
 */
class LineBindingResultPopup : DialogFragment() {
    var onConfirmBtnClick: (() -> Unit)? = null
    var onCancelBtnClick: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(KEY_TITLE).orEmpty())
            .setMessage(args.getString(KEY_SUBTITLE).orEmpty())
            .setPositiveButton(args.getString(KEY_POSITIVE_TEXT) ?: getString(R.string.ok)) { _, _ ->
                onConfirmBtnClick?.invoke()
            }
        if (args.getBoolean(KEY_SHOW_NEGATIVE, false)) {
            builder.setNegativeButton(R.string.cancel) { _, _ -> onCancelBtnClick?.invoke() }
        }
        return builder.create()
    }

    companion object {
        const val KEY_TITLE = "com.torlanix.title.text"
        const val KEY_SUBTITLE = "com.torlanix.subtitle.text"
        const val KEY_POSITIVE_TEXT = "com.torlanix.show.positive.btn.text"
        const val KEY_SHOW_NEGATIVE = "com.torlanix.show.negative.btn"
    }
}
