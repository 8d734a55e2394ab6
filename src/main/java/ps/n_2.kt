package ps

/** Text clean-up for messages shown in dialogs. */
object n_2 {

    /** [text] without surrounding blanks and with each run of blanks as one space. */
    @JvmStatic
    fun c(text: String): String = text.trim().replace(Regex("\\s+"), " ")
}
