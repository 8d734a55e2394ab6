package searchitem

/** A keyword the shopper searched before. */
class HistoryItem(data: String) : SearchItem<String>(data)
