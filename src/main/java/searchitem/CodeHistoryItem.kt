package searchitem

/** A product code from the search history (stored as @CODE&). */
class CodeHistoryItem(data: String) : SearchItem<String>(data) {
    override fun itemType() = 7
}
