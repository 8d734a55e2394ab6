package app.tracking

/**
 * A user-action event for analytics, as a view model posts it for its screen to send.
 */
data class TrackingEvent(
    val category: String?,
    val action: String?,
    val label: String?,
    val value: Long? = null,
    val extra: Map<String, String>? = null,
)
