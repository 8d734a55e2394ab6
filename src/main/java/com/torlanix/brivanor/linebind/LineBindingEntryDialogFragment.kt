/*
 * Builds a two-button alert whose message depends on two arguments and passes each tap to
 * callbacks set by the host. The message is read from the arguments bundle, but the callbacks are
 * plain fields, so the host must set them on the instance it shows.
 */
package com.torlanix.brivanor.linebind

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/**
 * Invites the member to link LINE, naming the coupon they get when a campaign runs. "Link" runs
 * [onConfirmBtnClick], "cancel" runs [onCancelBtnClick]; after either, [onClick] lets the host
 * refresh.
 */
class LineBindingEntryDialogFragment : DialogFragment() {
    /**
     * A callback left null is skipped when its button is tapped.
     */
    var onClick: (() -> Unit)? = null
    var onConfirmBtnClick: (() -> Unit)? = null
    var onCancelBtnClick: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        // A missing suffix becomes "", so it counts as absent below.
        val suffix = args.getString(KEY_TITLE_SUFFIX).orEmpty()
        // The coupon text needs both the flag and a non-empty suffix. For example, the flag set to
        // true with no suffix falls back to the no-campaign text.
        val message = if (args.getBoolean(KEY_EXIST_COUPON, false) && suffix.isNotEmpty()) {
            getString(R.string.brivanor_banner_take_line_coupon_msg, suffix)
        } else {
            getString(R.string.brivanor_banner_take_line_coupon_msg_when_no_campaign)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.brivanor_banner_take_line_coupon_title_when_no_campaign)
            .setMessage(message)
            .setPositiveButton(R.string.brivanor_line_binding_privacy_next) { _, _ ->
                onConfirmBtnClick?.invoke()
                onClick?.invoke()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                onCancelBtnClick?.invoke()
                onClick?.invoke()
            }
            .create()
    }

    companion object {
        /**
         * These are the argument keys the caller puts in the bundle. A missing flag reads as
         * false.
         */
        const val KEY_EXIST_COUPON = "com.torlanix.extra.exist.coupon"
        const val KEY_TITLE_SUFFIX = "com.torlanix.title.suffix.text"
    }
}
