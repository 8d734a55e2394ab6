package search.model

/** A row of the search page's keyword list: a history keyword or a suggestion. */
data class SearchItem(val text: String)
