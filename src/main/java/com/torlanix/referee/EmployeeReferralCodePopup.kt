/*
 * Shows an employee's name, code and referral code from the arguments in an alert dialog. onStart
 * saves the window's brightness once, sets it to full and routes the OK button to ClickHandler,
 * since the button exists only after the dialog is shown; onDismiss restores the saved brightness.
 */
package com.torlanix.referee

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.click2.ClickHandler
import com.torlanix.R

/**
 * Shows the employee's referral code (arguments arg_employee_name, arg_employee_code,
 * arg_employee_referral_code) for a customer to scan or type. The screen is at full brightness
 * while it shows; its button puts the brightness back and closes it (see [ClickHandler]).
 */
class EmployeeReferralCodePopup : DialogFragment() {

    /**
     * Null until the first onStart; later onStart calls keep it, so it holds the value from before
     * the popup, not the forced 1f.
     */
    private var previousBrightness: Float? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.brivanor_event_employee_referral)
            .setMessage(
                getString(
                    R.string.employee_referral_code_popup_message,
                    args.getString("arg_employee_name").orEmpty(),
                    args.getString("arg_employee_code").orEmpty(),
                    args.getString("arg_employee_referral_code").orEmpty(),
                ),
            )
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        activity?.window?.let { window ->
            if (previousBrightness == null) previousBrightness = window.attributes.screenBrightness
            // Assigned back to the window, since changing the returned attributes alone does not
            // apply them.
            window.attributes = window.attributes.apply { screenBrightness = 1f }
        }
        (dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener(ClickHandler(this))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If onStart never saved a value, the brightness is left as it is.
        val brightness = previousBrightness ?: return
        activity?.window?.let { window -> window.attributes = window.attributes.apply { screenBrightness = brightness } }
    }
}
