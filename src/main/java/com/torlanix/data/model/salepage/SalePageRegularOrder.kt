package com.torlanix.data.model.salepage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import java.io.Serializable

/** A sale page's regular (subscription) order setting: who runs the regular orders. */
data class SalePageRegularOrder(val provider: RegularOrderProvider = RegularOrderProvider.Shop) : Serializable {
    companion object {
        /** From the extra sale-page query's setting; null when the page has none. */
        fun from(setting: Android_salePage_extraQuery.RegularSalePageSetting?): SalePageRegularOrder? = setting?.let {
            SalePageRegularOrder(RegularOrderProvider.entries.firstOrNull { p -> p.name == it.provider } ?: RegularOrderProvider.Shop)
        }
    }
}
