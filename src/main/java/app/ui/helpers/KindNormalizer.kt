package app.ui.helpers

/** Text helpers for values that come from the server and may be missing. */
object KindNormalizer {

    /** [value], or an empty string when it is null. */
    @JvmStatic
    fun normalize(value: String?): String = value ?: ""

    /** Whether [value] looks like an e-mail address. */
    @JvmStatic
    fun isValidEmail(value: CharSequence?): Boolean =
        value != null && android.util.Patterns.EMAIL_ADDRESS.matcher(value).matches()
}
