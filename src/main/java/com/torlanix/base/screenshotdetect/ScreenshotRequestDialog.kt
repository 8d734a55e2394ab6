package com.torlanix.base.screenshotdetect

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/**
 * Asks whether the app may watch for screenshots (to offer sharing what was captured). The
 * listener gets the answer.
 */
class ScreenshotRequestDialog : DialogFragment() {

    /** Gets the user's answer. */
    interface Listener {
        fun onResult(allowed: Boolean)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.screenshot_request_dialog_title)
            .setMessage(R.string.screenshot_request_dialog_message)
            .setPositiveButton(R.string.screenshot_request_dialog_allow) { _, _ ->
                listener?.onResult(true)
            }
            .setNegativeButton(R.string.screenshot_request_dialog_deny) { _, _ ->
                listener?.onResult(false)
            }
            .create()
    }
}
