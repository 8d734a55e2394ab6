/*
 * Coupon list UI item holding one non-null OpenCardV2StatusWrapper as its only data.
 */
package app.ui.event

import app.ui.item.ActiveCouponListUIItem

data class AlvaFenV2Item(val openCardV2StatusWrapper: OpenCardV2StatusWrapper) : ActiveCouponListUIItem
