package salepageitem

/** A loading row of the recommendations, with an optional [title], spanning [spanCount] columns. */
data class RecommendLoadingItem(val title: String?, val spanCount: Int)
