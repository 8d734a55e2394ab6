package giftmodel

/** What the gift selector shows: the gift groups of the promotion, the most gifts it allows, and the count its limit alarm shows. */
data class GiftSelectorState(
    val giftPromotionGroups: List<GiftPromotionGroup>,
    val maxQuantityLimit: Int,
    val showAlarm: Boolean,
    val alarmCount: Int,
) {
    companion object {
        @JvmField
        val EMPTY = GiftSelectorState(emptyList(), 0, false, 0)
    }
}

/** One gift rule of the promotion ([tag]): at most [quantityLimit] gifts from [giftItems]; [isRepeatable] allows more than one of a gift. */
data class GiftPromotionGroup(
    val tag: String,
    val quantityLimit: Int,
    val isRepeatable: Boolean,
    val giftItems: List<GiftItem>,
) {
    /** The gifts chosen in this group. */
    fun getSelectedQuantity(): Int = giftItems.sumOf { it.getSelectedQuantity() }
}

/** A gift of a group: a sale page picked as a whole, or one picked per property (slot). */
sealed class GiftItem {
    abstract val id: Int
    abstract val tag: String
    abstract val isSelected: Boolean

    /** The gifts chosen of this item; 0 while it is not selected. */
    abstract fun getSelectedQuantity(): Int

    /** A sale page gift: [quantity] chosen, at most [quantityLimit] in stock, [maxAvailableQuantity] still allowed. */
    data class GiftSalePageItem(
        override val id: Int,
        override val tag: String,
        val quantity: Int,
        override val isSelected: Boolean,
        val quantityLimit: Int,
        val maxAvailableQuantity: Int,
    ) : GiftItem() {
        override fun getSelectedQuantity(): Int = if (isSelected) quantity else 0
    }

    /** A gift chosen per property value, one [slots] entry each. */
    data class GiftPropertyItem(
        override val id: Int,
        override val tag: String,
        override val isSelected: Boolean,
        val slots: List<GiftSlot>,
    ) : GiftItem() {
        override fun getSelectedQuantity(): Int = if (isSelected) slots.sumOf { it.quantity } else 0
    }
}

/** One chosen property value of a property gift, with its quantity, stock ([quantityLimit]) and allowed maximum. */
data class GiftSlot(
    val slotId: Long,
    val propertyId: String,
    val propertyValue: String,
    val quantityLimit: Int,
    val quantity: Int,
    val maxQuantity: Int,
)

/** The gift selector's alarm: none yet, none, a message, or the chosen count against the limit. */
sealed class AlarmMessage {
    object Initial : AlarmMessage()
    object NoAlarm : AlarmMessage()
    data class TextAlarm(val message: String) : AlarmMessage()
    data class LimitAlarm(val count: Int, val limit: Int) : AlarmMessage()
}
