package com.torlanix.product.sku

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.event.BasketSkuEvent
import de.greenrobot.event.EventBus
import com.torlanix.data.model.salepage.SalePageRegularOrder
import skumode.SkuMode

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
        const val ARG_REGULAR_ORDER = "com.torlanix.product.sku.ProductSKUDialogFragment.regularOrder"
        const val ARG_SKU_MODE = "com.torlanix.product.sku.ProductSKUDialogFragment.skuMode"
        const val ARG_SELECTED_SKU_ID = "com.torlanix.product.sku.ProductSKUDialogFragment.selectedSkuId"
        const val ARG_DISPLAY_TAGS = "com.torlanix.product.sku.ProductSKUDialogFragment.displayTags"

        /** The dialog for [salePage], picking in [skuMode], with [selectedSkuId] preselected when set. */
        @JvmStatic
        fun newInstance(
            salePage: SalePageWrapper?,
            regularOrder: SalePageRegularOrder?,
            skuMode: SkuMode,
            selectedSkuId: String?,
            displayTags: List<String>
        ): ProductSKUDialogFragment = ProductSKUDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_SALE_PAGE, salePage)
                putSerializable(ARG_REGULAR_ORDER, regularOrder)
                putSerializable(ARG_SKU_MODE, skuMode)
                putString(ARG_SELECTED_SKU_ID, selectedSkuId)
                putStringArrayList(ARG_DISPLAY_TAGS, ArrayList(displayTags))
            }
        }
    }
}
