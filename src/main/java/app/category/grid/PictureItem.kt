package app.category.grid

import com.torlanix.data.model.layout.LayoutTemplateData

/**
 * Layout picture item with the URL of its full-size image.
 */
internal class PictureItem(
    val data: LayoutTemplateData,
    val spanSize: Int
) : DataHolderItem<LayoutTemplateData> {
    override val type = 1
    /**
     * A null image URL gives an empty URL. Every "/t/" segment becomes "/o/".
     */
    val fullImageUrl: String = (data.imageUrl ?: "").replace(
        "/t/", "/o/"
    )
}
