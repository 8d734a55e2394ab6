package com.torlanix.brivanor.linebind

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/**
 * Asks the member to agree that the shop may read their LINE profile before linking LINE.
 * "Agree" runs [onNextStepBtnClick], "cancel" runs [onCancelBtnClick]; after either,
 * [onClick] lets the host carry on.
 */
class LineBindingPrivacyDialog : DialogFragment() {
    var onClick: (() -> Unit)? = null
    var onNextStepBtnClick: (() -> Unit)? = null
    var onCancelBtnClick: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.brivanor_line_binding_privacy_title)
            .setMessage(R.string.brivanor_line_binding_privacy_msg)
            .setPositiveButton(R.string.brivanor_line_binding_privacy_next) { _, _ ->
                onNextStepBtnClick?.invoke()
                onClick?.invoke()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                onCancelBtnClick?.invoke()
                onClick?.invoke()
            }
            .create()
}
