package com.torlanix.data.model.salepage

import com.torlanix.graphql.api.Android_smartTagDataQuery

/** The smart tags of a sale page (e.g. "best seller"), as the third-party info API gives them. */
data class SalePageSmartTagData(val tags: List<String> = emptyList()) {
    /** The label names of the smart-tag query's page. */
    constructor(page: Android_smartTagDataQuery.Page) : this(page.labelList.orEmpty().mapNotNull { it?.name })

    /** The given labels; the related products are not shown on the product page. */
    constructor(tags: List<String>, @Suppress("UNUSED_PARAMETER") relatedProducts: List<String>) : this(tags)
}
