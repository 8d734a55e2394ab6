package com.torlanix.popupad

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.MainActivity
import com.torlanix.R

/**
 * Shows the shop's popup ad (argument "arg_popup_ad_data", a [PopupAdWrapper]). Its open button
 * opens the ad's link. When it closes, the main screen's next start-up dialog may show.
 */
class PopupAd : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("DEPRECATION")
        val ad = arguments?.getParcelable<PopupAdWrapper>("arg_popup_ad_data") ?: PopupAdWrapper()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(ad.title)
            .setNegativeButton(R.string.popup_ad_close, null)
        if (ad.link.isNotEmpty()) {
            builder.setPositiveButton(R.string.popup_ad_open) { _, _ -> openLink(ad.link) }
        }
        return builder.create()
    }

    private fun openLink(link: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            // Nothing can open the link: the ad just closes.
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? MainActivity)?.mainState?.dialogClosed()
    }
}
