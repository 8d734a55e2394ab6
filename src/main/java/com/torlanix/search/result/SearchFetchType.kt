package com.torlanix.search.result

/** Which load of the search results to run: the first page again, or the next page. */
enum class SearchFetchType {
    NORMAL,
    LOAD_MORE,
}
