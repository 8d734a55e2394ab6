package bff

import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

/** A sale page's main info from the BFF: the main query's part and the extra query's part. */
data class SalePageV2Data(
    val mainInfo: Android_salePageQuery.MainInfo,
    val extraMainInfo: Android_salePage_extraQuery.MainInfo,
) {
    /** The page's major (sale type) list, e.g. "RegularOrder". */
    val majorList: List<String> get() = mainInfo.majorList.orEmpty().mapNotNull { it?.TypeDef }
}
