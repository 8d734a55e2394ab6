package ps

/** Text checks. */
object r_2 {

    /** True when [text] has a character other than blanks. */
    @JvmStatic
    fun m(text: String?): Boolean = !text.isNullOrBlank()
}
