package search.result

import category.CouponItemData

/** The categories a search's results fall in, and the results' [totalCount]. */
data class CategoryFilterData(val totalCount: Int, val categories: List<CouponItemData>)
