package salepageinfo

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

/** The hot-sale products shown on a sale page, as the extra sale-page query gives them. */
data class SalePageHotList(val hotList: List<Android_salePage_extraQuery.HotItem?>?)
