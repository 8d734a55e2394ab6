/*
 * Given a sale page ID, builds a route to that page and starts it.
 */
package com.torlanix.px.salepagelist

import android.view.View
import app.core.AppContextHolder
import route.SalePageRouteBuilder

class SalePageViewClickAction(
    private val view: View
): (Int) -> Unit {
    override fun invoke(salePageId: Int) {
        SalePageRouteBuilder
            .build(
                AppContextHolder.context,
                salePageId,
                false
            )
            .start(view.context, null)
    }
}
