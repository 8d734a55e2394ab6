package app.recommend2

/** The hot search suggestions shown under their header on the search page. */
class HotSuggestWrapper(val data: List<Any>)
