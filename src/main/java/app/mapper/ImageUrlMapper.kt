package app.mapper

/** Safe list access for the mappers. */
object ImageUrlMapper {
    /** The element at [index], or null when [list] is null or too short. */
    @JvmStatic
    fun <T> getOrNull(list: List<T>?, index: Int): T? = list?.getOrNull(index)
}
