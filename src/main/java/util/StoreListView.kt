package util

/** Reads the annotations a class carries, such as the JSI event binding of an event model. */
object StoreListView {
    @JvmStatic
    fun annotationsOf(type: Class<*>): List<Annotation> = type.annotations.toList()
}
