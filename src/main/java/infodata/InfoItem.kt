package infodata

/** An info-module entry (article, video...): its content [type] and [id]. */
data class InfoItem(
    val type: String?,
    val id: Long,
)
