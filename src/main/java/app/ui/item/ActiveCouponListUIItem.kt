package app.ui.item

/**
 * A row of a coupon or member list screen that a list adapter can show.
 */
interface ActiveCouponListUIItem
