package ps

/** Text clean-up for messages shown in dialogs. */
object DialogText {

    /** [text] without surrounding blanks and with each run of blanks as one space. */
    @JvmStatic
    fun collapseWhitespace(text: String): String = text.trim().replace(Regex("\\s+"), " ")
}
