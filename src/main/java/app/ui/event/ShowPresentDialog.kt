/*
 * Pairs a present name with its CouponType2 for one dialog request.
 */
package app.ui.event

import coupon.feature.CouponType2

data class ShowPresentDialog(val presentName: String, val presentType: CouponType2)
