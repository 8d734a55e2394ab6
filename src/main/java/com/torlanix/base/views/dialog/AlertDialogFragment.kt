package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A plain alert (title, message, up to two buttons) built from its arguments: "title", "message",
 * "cancelable", "positiveButtonText" and "negativeButtonText". A button shows only when its text
 * is set; a tap on it runs [onPositiveClick] / [onNegativeClick], or only closes the alert when
 * that is null.
 */
class AlertDialogFragment : DialogFragment() {

    var onPositiveClick: DialogInterface.OnClickListener? = null

    var onNegativeClick: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        isCancelable = args.getBoolean(ARG_CANCELABLE, true)
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_MESSAGE))
        args.getString(ARG_POSITIVE_TEXT)?.let { builder.setPositiveButton(it, onPositiveClick) }
        args.getString(ARG_NEGATIVE_TEXT)?.let { builder.setNegativeButton(it, onNegativeClick) }
        return builder.create()
    }

    companion object {
        const val ARG_TITLE = "title"
        const val ARG_MESSAGE = "message"
        const val ARG_CANCELABLE = "cancelable"
        const val ARG_POSITIVE_TEXT = "positiveButtonText"
        const val ARG_NEGATIVE_TEXT = "negativeButtonText"
    }
}
