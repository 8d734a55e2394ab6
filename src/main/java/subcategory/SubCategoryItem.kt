package subcategory

/** A sub-category of the category being listed. */
data class SubCategoryItem(
    val id: Int,
    val name: String,
)
