package layoutmode

/** The layout button checked in a list's radio banner. */
enum class CheckedMode {
    LARGE,
    GRID,
    LIST;

    companion object {
        /** The mode named [name] (any case), or null for an unknown or missing name. */
        @JvmStatic
        fun getListMode(name: String?): CheckedMode? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
