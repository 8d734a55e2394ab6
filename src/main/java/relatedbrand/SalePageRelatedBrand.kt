package relatedbrand

/** A product brand tag of a sale page: its tag key and name. */
data class SalePageRelatedBrand(val id: String, val name: String)
