package loading

/** A list row that shows loading progress or a short text, with an optional picture and link. */
data class LoadingData(
    val title: String?,
    val showProgress: Boolean,
    val subtitle: String?,
    val imageUrl: String?,
    val linkUrl: String?,
    val isSelected: Boolean,
)
