package searchitem

/** The typed text looked up as a product code. */
class CodeItem(data: String) : SearchItem<String>(data) {
    override fun itemType() = 6
}
