package deliverywrapper

/** A choosable delivery item: its [id] and whether it is the one chosen now. */
data class WrapperHolder(
    val id: Long,
    val isSelected: Boolean,
)
