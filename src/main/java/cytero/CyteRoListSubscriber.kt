package cytero

/** Receives the e-coupon (CyteRo) list of a coupon-check round and records it on [trigger]. */
class CyteRoListSubscriber(trigger: CyteRoShareChecker) : ShareListSubscriber(trigger::onCyteRoList)
