package sp

/** Image-page helpers for product cards. */
@Suppress("ClassName")
object ImagePageUtils {
    /** The usable picture URLs of [imagePages]: blank and repeated ones dropped. */
    @JvmStatic
    fun usableImageUrls(imagePages: List<String>): Iterable<String> = imagePages.filter { it.isNotBlank() }.distinct()

    /** The first element of [collection]; null when it is empty. */
    @JvmStatic
    fun <T> firstOrNull(collection: Iterable<T>): T? = collection.firstOrNull()
}
