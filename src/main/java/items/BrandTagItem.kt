package items

/** The product page's brand tags. */
class BrandTagItem(val salePageId: String, val brandTags: List<String>)
