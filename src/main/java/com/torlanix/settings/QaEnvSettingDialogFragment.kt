package com.torlanix.settings

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import config.ApiEndpoint

/** Switches the backend the app talks to: edits the base URL setting (empty goes back to the default). */
class QaEnvSettingDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply { setText(ApiEndpoint.baseUrl) }
        return AlertDialog.Builder(requireContext())
            .setTitle("API base URL")
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> ApiEndpoint.save(input.text.toString().trim().ifEmpty { null }) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
