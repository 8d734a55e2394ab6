package deliverycountitem

/** A delivery count to choose: its [value], the [text] shown and whether it is the one chosen now. */
data class DeliveryCountItem(
    val value: String,
    val text: String,
    val isSelected: Boolean,
)
