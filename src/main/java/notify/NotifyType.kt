package notify

/**
 * The kinds of push notification a member can switch on or off in the push profile (the profile
 * entry's type is the constant's name).
 */
enum class NotifyType {
    /** Order and trade updates. */
    TradesOrder,

    /** E-coupon (CyteRo) news. */
    CyteRo,
}
