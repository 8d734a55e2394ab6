package salepageinfo

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

/** A sale page's sub info (notices, descriptions), as the extra sale-page query gives it. */
data class SalePageAdditionalInfo(val subInfo: Android_salePage_extraQuery.SubInfo?)
