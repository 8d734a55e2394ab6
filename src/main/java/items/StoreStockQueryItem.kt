package items

/** The product page's row that opens the retail store stock query. */
class StoreStockQueryItem(val title: String)
