package com.torlanix.px.salepagelist

import com.torlanix.category.SalePageOrder

/** One sub-category's paged list: the query [params] and the [dataSource] loading its pages. */
class PxSalePagePagingHolder(var params: Params) {

    var dataSource: DataSource? = null

    /** What a sub-category's pages are loaded by. */
    data class Params(
        val categoryId: Int,
        val orderBy: SalePageOrder?,
    )

    /** Loads a sub-category's pages; [invalidate] drops them so the list loads again from the first page. */
    fun interface DataSource {
        fun invalidate()
    }
}
