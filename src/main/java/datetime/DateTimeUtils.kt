package datetime

/** Date checks on epoch milliseconds. */
object DateTimeUtils {
    /** Whether now lies within [start, end]. */
    @JvmStatic
    fun isNowBetween(start: Long, end: Long): Boolean = System.currentTimeMillis() in start..end
}
