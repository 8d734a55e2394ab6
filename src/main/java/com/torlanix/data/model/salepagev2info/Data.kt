package com.torlanix.data.model.salepagev2info

import bff.SalePageV2Data

/** The BFF sale page data a [SalePageV2Info] carries; empty when the queries gave none. */
data class Data(val salePageV2Data: SalePageV2Data?) {
    val majorList: List<String> get() = salePageV2Data?.majorList.orEmpty()
}
