package com.torlanix.brivanor.linebind

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/**
 * Shown once when a member links LINE for the first time.
 */
class LineBindingSuccessPopup : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.brivanor_line_binding_success_toast)
            .setPositiveButton(R.string.ok, null)
            .create()
}
