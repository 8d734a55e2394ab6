package com.torlanix.product.sku

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.cartmode.DefaultShoppingCartMode
import app.product.sku.ProductSkuDataSource
import app.product.sku.ProductSkuRepo
import app.product.sku.SkuItem
import backinstock.BackInStockAlertHelper
import com.torlanix.R
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.InsertItemOption
import com.torlanix.event.BasketSkuEvent
import de.greenrobot.event.EventBus
import com.torlanix.data.model.salepage.SalePageRegularOrder
import kotlinx.coroutines.launch
import skumode.NormalSkuMode
import skumode.ShoppingCartSkuMode
import skumode.SkuMode

/**
 * Lets the shopper pick one SKU of the sale page given in the arguments. On the product page (and
 * from the cart) the pick goes into the cart through [ProductSkuRepo]; a sold-out SKU offers the
 * back-in-stock alert instead. In other modes the pick is posted as a [BasketSkuEvent] with
 * quantity 1.
 */
class ProductSKUDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val wrapper = arguments?.let { BundleCompat.getParcelable(it, ARG_SALE_PAGE, SalePageWrapper::class.java) }
            ?: SalePageWrapper.EMPTY
        val mode = arguments?.let { BundleCompat.getSerializable(it, ARG_SKU_MODE, SkuMode::class.java) }
        val dataSource = ProductSkuDataSource(requireContext())
        dataSource.loadSalePage(wrapper, DefaultShoppingCartMode(), emptyList())
        val repo = ProductSkuRepo(dataSource)
        val names = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1, skuNames(dataSource, wrapper))
        // The SKUs' selling quantities are fetched again, so the choices show what can be bought now.
        requireActivity().lifecycleScope.launch {
            try {
                repo.updateSellingQty()
                names.clear()
                names.addAll(skuNames(dataSource, wrapper))
            } catch (e: Exception) {
                // the quantities the page came with stay
            }
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(wrapper.title)
            .setAdapter(names) { _, which ->
                val sku = dataSource.skuState.skuPropertySetList[which]
                when {
                    mode !is NormalSkuMode && mode !is ShoppingCartSkuMode -> {
                        val set = wrapper.skuPropertySetList[which]
                        EventBus.getDefault().post(
                            BasketSkuEvent(set.SaleProductSKUId, 1, set.propertyName.orEmpty(), set.price, wrapper.title, null, null, null)
                        )
                    }
                    sku.sellingQty > 0 -> addToCart(repo, sku)
                    dataSource.skuState.isBackInStock ->
                        BackInStockAlertHelper(requireActivity()).addAlert(wrapper.salePageId.toString(), sku.id.toString()) {}
                }
            }
            .create()
    }

    /** Each SKU's name; a sold-out one is marked so. */
    private fun skuNames(dataSource: ProductSkuDataSource, wrapper: SalePageWrapper): List<String> =
        dataSource.skuState.skuPropertySetList.map {
            val name = it.key.ifEmpty { wrapper.title }
            if (it.sellingQty > 0) name else getString(R.string.product_sku_sold_out, name)
        }

    /** Puts one of [sku] into the cart and tells the shopper how many items the cart now holds. */
    private fun addToCart(repo: ProductSkuRepo, sku: SkuItem) {
        val activity = requireActivity()
        activity.lifecycleScope.launch {
            val result = try {
                repo.addItemToShoppingCart(1, sku, null, InsertItemOption())
            } catch (e: Exception) {
                null
            }
            val text = if (result?.ReturnCode == "API0001") {
                activity.getString(R.string.product_added_to_cart, (result.Data as? Number)?.toInt() ?: 0)
            } else {
                result?.Message ?: activity.getString(R.string.salepage_error_message)
            }
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
        }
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
