package deliveryoption

/** One delivery option of a delivery type; [isSelected] tells whether it is the chosen one. */
class DeliveryOption(
    val id: Long,
    val name: String?,
) {
    var isSelected: Boolean = false
        private set

    fun setIsSelected(selected: Boolean) {
        isSelected = selected
    }
}
