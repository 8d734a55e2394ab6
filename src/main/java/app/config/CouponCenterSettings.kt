package app.config

import android.content.Context
import preference.PrefsDelegate

/** The switch of the new coupon centre. */
class CouponCenterSettings(context: Context) {
    var enabled by PrefsDelegate(context.getSharedPreferences("com.torlanix.coupon.center", Context.MODE_PRIVATE), "com.torlanix.coupon.center.enabled", false)
}
