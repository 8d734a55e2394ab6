package searchitem

/** A section header; data says which section (101: the history). */
open class HeaderItem(data: Int) : SearchItem<Int>(data) {
    var showPaddingTop = false
    override fun itemType() = 0
}
