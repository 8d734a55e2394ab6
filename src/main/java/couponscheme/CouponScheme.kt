package couponscheme

/** A coupon deep link the coupon screen was opened with; [args] tells which tab to stop by. */
class CouponScheme(val args: Args) {

    /** The link's arguments: "list", "myecoupon" or "ecouponhistory" for the tab, or null. */
    class Args(private val stopByScheme: String?) {
        fun getStopByScheme(): String? = stopByScheme
    }
}
