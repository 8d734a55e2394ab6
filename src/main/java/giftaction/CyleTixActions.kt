package giftaction

/** What the gift selector's user can do: set a gift's count, select it, and add, change or reset property slots. */
interface CyleTixActions {
    /** Sets the count of a sale page gift; answers the count applied. */
    fun setGiftCount(salePageId: Int, tag: String, newCount: Int): Int
    fun selectGift(salePageId: Int, tag: String, isSelected: Boolean)
    fun refreshAlarm()
    fun toggleSlot(salePageId: Int, tag: String, isSelected: Boolean)

    /** Sets the count of one slot of a property gift; answers the count applied. */
    fun updateSlot(salePageId: Int, tag: String, slotId: Long, newCount: Int): Int
    fun resetSlot(salePageId: Int, tag: String, slotId: Long)
}
