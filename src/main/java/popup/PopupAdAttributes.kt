package popup

/** The CMS header entry's attributes that configure the popup ad. */
data class PopupAdAttributes(val popup: Popup? = null) {

    /** The popup section: its ads, the first one shown. */
    data class Popup(val items: List<Item>? = null)

    /** One popup ad as the CMS stores it. */
    data class Item(
        val id: String? = null,
        val title: String? = null,
        val imagePath: String? = null,
        val link: String? = null,
        val actionType: String? = null,
        val displayMode: Int? = null,
        val imageSize: ImageSize? = null,
        val type: String? = null,
        val showFrequency: Int? = null,
    )

    /** The ad image's size in pixels. */
    data class ImageSize(val width: Int? = null, val height: Int? = null)
}
