package searchitem

/** The shop's hot keywords, one row of buttons. */
class HotKeywordItem(data: List<String>) : SearchItem<List<String>>(data) {
    override fun itemType() = 2
}
