package search.filter

/** The pay-type options of a search filter, without blank entries. */
fun getCategoryOptionListFromFilter(options: List<String>): List<String> = options.filter { it.isNotBlank() }

/** The shipping (location) options of a search filter, without blank entries. */
fun getLocationOptionListFromFilter(options: List<String>): List<String> = options.filter { it.isNotBlank() }

/** Whether [value] is among the [selected] values. */
fun isValueExist(selected: List<String>, value: String): Boolean = selected.contains(value)
