package com.torlanix.px.selectstore.nearbystockspopup

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import api.WebApiClient
import com.torlanix.data.model.px.NearbyRetailStoreStocks
import kotlinx.coroutines.launch
import com.torlanix.R

/**
 * Asks the shopper to pick a retail store that has the sold-out sale page in stock. The stores come
 * in the arguments ([ARG_STORE_IDS], [ARG_STORE_NAMES]), else they are fetched for the sale page
 * first; a pick goes to [storeSelectedListener]. With no stores it says that none has stock.
 */
class NearbyRetailStoreStocksPopup : DialogFragment() {

    var storeSelectedListener: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val loading = !args.containsKey(ARG_STORE_IDS)
        if (loading) fetchStores(args)
        val ids = args.getIntArray(ARG_STORE_IDS) ?: IntArray(0)
        val names = args.getStringArray(ARG_STORE_NAMES) ?: emptyArray()
        val builder = AlertDialog.Builder(requireContext()).setTitle(args.getString(ARG_TITLE))
        if (ids.isEmpty() && !loading) {
            builder.setMessage(R.string.nearby_store_stocks_none)
        } else {
            builder.setItems(names) { _, which -> storeSelectedListener?.invoke(ids[which]) }
        }
        return builder.setNegativeButton(android.R.string.cancel, null).create()
    }

    /** Fetches the stores with stock of the sale page, then shows them in place of this popup. */
    private fun fetchStores(args: Bundle) {
        val activity = requireActivity()
        activity.lifecycleScope.launch {
            val stores = try {
                WebApiClient.webApiService.getNearbyRetailStoreStocks(args.getInt(ARG_SALE_PAGE_ID)).body()
                    ?.takeIf { it.returnCode == NearbyRetailStoreStocks.ReturnCode.API0001 }?.storeList.orEmpty()
            } catch (e: Exception) {
                if (isAdded) dismiss()
                return@launch
            }
            args.putIntArray(ARG_STORE_IDS, stores.map { it.locationId }.toIntArray())
            args.putStringArray(ARG_STORE_NAMES, stores.map { "${it.locationName} (${it.qty})" }.toTypedArray())
            if (!isAdded) return@launch
            dismiss()
            NearbyRetailStoreStocksPopup().also {
                it.arguments = args
                it.storeSelectedListener = storeSelectedListener
            }.show(activity.supportFragmentManager, tag)
        }
    }

    companion object {
        const val ARG_SALE_PAGE_ID = "salePageId"
        const val ARG_TITLE = "title"
        const val ARG_PIC_URL = "picUrl"
        const val ARG_STORE_IDS = "storeIds"
        const val ARG_STORE_NAMES = "storeNames"

        @JvmStatic
        fun newInstance(salePageId: Int, title: String?, picUrl: String?): NearbyRetailStoreStocksPopup =
            NearbyRetailStoreStocksPopup().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SALE_PAGE_ID, salePageId)
                    putString(ARG_TITLE, title)
                    putString(ARG_PIC_URL, picUrl)
                }
            }
    }
}
