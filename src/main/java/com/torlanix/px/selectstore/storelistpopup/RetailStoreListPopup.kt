package com.torlanix.px.selectstore.storelistpopup

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Lists the retail stores whose names come in the arguments ([ARG_STORE_NAMES]); the shopper
 * closes it when done.
 */
class RetailStoreListPopup : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val names = arguments?.getStringArray(ARG_STORE_NAMES) ?: emptyArray()
        return AlertDialog.Builder(requireContext())
            .setItems(names, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        const val ARG_STORE_NAMES = "storeNames"
    }
}
