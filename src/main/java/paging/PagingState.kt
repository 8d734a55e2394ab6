package paging

/** Where a paged list stands: [nextIndex] is the start of the next page, -1 once the last page has come. */
data class PagingState(val nextIndex: Int? = null)
