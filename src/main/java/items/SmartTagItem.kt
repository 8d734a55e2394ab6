package items

/** The product page's smart tags (e.g. "best seller"). */
class SmartTagItem(val tags: List<String>, val salePageId: Int)
