package searchitem

/** A keyword the server suggests for the typed query. */
class SuggestionItem(data: String) : SearchItem<String>(data)
