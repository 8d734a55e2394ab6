package sp

/** Image-page helpers for product cards. */
@Suppress("ClassName")
object y_2 {
    /** The usable picture URLs of [imagePages]: blank and repeated ones dropped. */
    @JvmStatic
    fun f0(imagePages: List<String>): Iterable<String> = imagePages.filter { it.isNotBlank() }.distinct()

    /** The first element of [collection]; null when it is empty. */
    @JvmStatic
    fun <T> g0(collection: Iterable<T>): T? = collection.firstOrNull()
}
