package ps

/** Parsing of recommendation source ids. */
object q_2 {
    /** [value] as an Int; 0 when it is not a number. */
    fun f(value: String): Int = value.trim().toIntOrNull() ?: 0
}
