package tracking

/** Makes analytics labels from display texts: trimmed, on one line, at most 100 characters. */
object GaLabelFormatter {

    @JvmStatic
    fun format(text: String?): String = text.orEmpty().replace('\n', ' ').trim().take(100)
}
