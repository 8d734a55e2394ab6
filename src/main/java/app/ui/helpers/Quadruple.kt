package app.ui.helpers

/** Four values in one: a search page's products, paging, whether it was a load-more, and its keyword. */
data class Quadruple<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)
