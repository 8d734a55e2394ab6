package com.torlanix.module.promotion.ui.v1

import android.content.DialogInterface
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.product.RestrictedProductDialog
import app.core.AppContextHolder
import route.SalePageRouteBuilder

/**
 * The confirm button of the restricted (age-limited) product dialog: records that the member
 * confirmed and opens [salePage] from [handler]'s page.
 */
class RestrictedSalePageConfirmListener(
    private val handler: PromotionClickHandler,
    private val salePage: SalePageShort,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        RestrictedProductDialog.restrictedMutable.value = true
        SalePageRouteBuilder.salePage(AppContextHolder.context, salePage.SalePageId, handler.fragment.sourceName)
            .navigate(handler.fragment.activity, null)
    }
}
