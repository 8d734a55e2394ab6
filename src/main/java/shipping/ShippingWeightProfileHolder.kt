package shipping

/**
 * A shipping type's weight-based fee table: the shop shipping type [profileId], and
 * [profileType] true for the overseas table.
 */
class ShippingWeightProfileHolder(
    val profileId: Int,
    val profileType: Boolean,
)
