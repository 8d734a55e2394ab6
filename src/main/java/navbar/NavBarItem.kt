package navbar

/** One category of a category page's navigation bar. */
data class NavBarItem(
    val categoryId: Int,
    val title: String,
)
