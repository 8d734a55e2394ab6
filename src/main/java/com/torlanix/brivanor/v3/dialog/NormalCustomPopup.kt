/*
 * Shows a message with one OK button. create puts the text into the arguments under KEY_MESSAGE,
 * and onCreateDialog reads it back, with an empty message when it is absent.
 */
package com.torlanix.brivanor.v3.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/**
 * A plain message popup with one confirm button, which runs the action set with
 * [setConfirmAction].
 */
class NormalCustomPopup : DialogFragment() {
    /**
     * Kept only in this instance and not in the arguments, so a popup that the fragment manager
     * recreates has no action and OK just closes it.
     */
    private var confirmAction: (() -> Unit)? = null

    fun setConfirmAction(action: () -> Unit) {
        confirmAction = action
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString(KEY_MESSAGE).orEmpty())
            .setPositiveButton(R.string.ok) { _, _ -> confirmAction?.invoke() }
            .create()

    companion object {
        private const val KEY_MESSAGE = "com.torlanix.popup.message"

        /** A popup that shows [msg]. */
        @JvmStatic
        fun create(msg: String): NormalCustomPopup = NormalCustomPopup().apply {
            arguments = bundleOf(KEY_MESSAGE to msg)
        }
    }
}
