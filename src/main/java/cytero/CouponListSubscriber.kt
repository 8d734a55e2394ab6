package cytero

/** Receives the coupon list of a coupon-check round and records it on [trigger]. */
class CouponListSubscriber(trigger: CyteRoShareChecker) : ShareListSubscriber(trigger::onCouponList)
