package searchitem

/** The toggle below the history: data is true while the whole history shows. */
class MoreItem(data: Boolean) : SearchItem<Boolean>(data) {
    override fun itemType() = 3
}
