package searchitem

/** A product code the shopper searched before. */
class CodeHistoryItem(data: String) : SearchItem<String>(data)
