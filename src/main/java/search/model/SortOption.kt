package search.model

/** The sort state of the search filter page: whether a sort is chosen and the orders offered. */
data class SortOption(val isSelected: Boolean, val orders: List<String>)
