package app.category.grid

import loading.LoadingData

/**
 * List item of view type 2 holding a [LoadingData].
 */
internal class LoadingItem(
    @get:JvmName("getIndex")
    val index: Int
) : DataHolderItem<LoadingData> {
    override val type = 2

    /**
     * A new data object for each item: progress shown, with no text, image or link.
     */
    val data = LoadingData(
        title = null,
        showProgress = true,
        subtitle = null,
        imageUrl = null,
        linkUrl = null,
        isSelected = false
    )
}
