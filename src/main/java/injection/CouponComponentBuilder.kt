package injection

import coupon.feature.CouponComponent

/** The coupon module's own data. */
class CouponDataModule

/** The coupon module's component: its data and the app's member session ([parent]) that its screens ask. */
class CouponComponentBuilder(val module: CouponDataModule, val parent: CouponComponent)

/** The coupon module's component, set when the module is initialised (CouponModule.initialize). */
object CouponComponentHolder {
    var component: CouponComponentBuilder? = null
}
