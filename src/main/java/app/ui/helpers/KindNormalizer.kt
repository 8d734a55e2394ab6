package app.ui.helpers

/** Text helpers for values that come from the server and may be missing. */
object KindNormalizer {

    /** Whether [value] is null or empty. */
    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    /** [value], or an empty string when it is null. */
    @JvmStatic
    fun normalize(value: String?): String = value ?: ""

    /** An image URL the API sent, made absolute: "//host/x" becomes "https://host/x"; null gives "". */
    @JvmStatic
    fun normalizeUrl(url: String?): String = when {
        url == null -> ""
        url.startsWith("//") -> "https:$url"
        else -> url
    }

    /** A card image ratio the shop set, or square (1.0) when none is set. */
    @JvmStatic
    fun toImageRatio(ratio: Double?): com.torlanix.data.model.cms.model.data.CmsProductCardEdge =
        com.torlanix.data.model.cms.model.data.CmsProductCardEdge(ratio ?: 1.0)

    /** Whether [value] looks like an e-mail address. */
    @JvmStatic
    fun isValidEmail(value: CharSequence?): Boolean =
        value != null && android.util.Patterns.EMAIL_ADDRESS.matcher(value).matches()
}
