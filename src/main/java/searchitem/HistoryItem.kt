package searchitem

/** A keyword from the search history. */
class HistoryItem(data: String) : SearchItem<String>(data) {
    override fun itemType() = 1
}
