package servicetype

/** How a sale page is served: online delivery or a retail store. */
enum class ServiceType(val value: String) {
    Online("Online"),
    RetailStore("RetailStore"),
    Unknown("");

    companion object {
        /** The type named [value] (case ignored), or [Unknown]. */
        @JvmStatic
        fun from(value: String?): ServiceType =
            entries.firstOrNull { it != Unknown && it.value.equals(value, ignoreCase = true) } ?: Unknown
    }
}
