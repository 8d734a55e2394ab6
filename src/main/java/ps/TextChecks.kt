package ps

/** Text checks. */
object TextChecks {

    /** True when [text] has a character other than blanks. */
    @JvmStatic
    fun hasText(text: String?): Boolean = !text.isNullOrBlank()
}
