package com.torlanix.product.sku

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.event.BasketSkuEvent
import de.greenrobot.event.EventBus

/**
 * Lets the shopper pick one SKU of the sale page given in the arguments; the pick is posted as a
 * [BasketSkuEvent] with quantity 1.
 */
class ProductSKUDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val wrapper = arguments?.let { BundleCompat.getParcelable(it, ARG_SALE_PAGE, SalePageWrapper::class.java) }
            ?: SalePageWrapper.EMPTY
        val skus = wrapper.skuPropertySetList
        val names = skus.map { it.propertyName ?: wrapper.title }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(wrapper.title)
            .setItems(names) { _, which ->
                val sku = skus[which]
                EventBus.getDefault().post(
                    BasketSkuEvent(sku.SaleProductSKUId, 1, sku.propertyName.orEmpty(), sku.price, wrapper.title, null, null, null)
                )
            }
            .create()
    }

    companion object {
        const val ARG_SALE_PAGE = "com.torlanix.product.sku.ProductSKUDialogFragment.salePage"
    }
}
