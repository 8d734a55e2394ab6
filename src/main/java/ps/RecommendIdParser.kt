package ps

/** Parsing of recommendation source ids. */
object RecommendIdParser {
    /** [value] as an Int; 0 when it is not a number. */
    fun toIntOrZero(value: String): Int = value.trim().toIntOrNull() ?: 0
}
