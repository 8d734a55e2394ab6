package searchitem

/** A keyword suggested for the typed text. */
class SuggestionItem(data: String) : SearchItem<String>(data) {
    override fun itemType() = 4
}
