package searchitem

/** A section header; data says which section (101: the history). */
class HeaderItem(data: Int) : SearchItem<Int>(data) {
    var showPaddingTop = false
    override fun itemType() = 0
}
