package appconfig

/**
 * The brand a shop app is built for; a few brands get their own member zone pages.
 */
enum class BrandType {
    DEFAULT,
    COSMED,
    FAMILY,
    PX;

    companion object {
        /** The brand named [value] (any case), or [DEFAULT]. */
        @JvmStatic
        fun from(value: String?): BrandType = entries.find { it.name.equals(value, ignoreCase = true) } ?: DEFAULT
    }
}
