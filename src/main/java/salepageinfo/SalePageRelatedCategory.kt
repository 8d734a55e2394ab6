package salepageinfo

import com.torlanix.data.bffmodel.salepage.RelatedCategory

/** The shop categories a sale page belongs to: its main category and the mirrored ones. */
data class SalePageRelatedCategory(
    val salePageId: Int?,
    val mainCategory: RelatedCategory?,
    val categories: List<RelatedCategory>,
)
