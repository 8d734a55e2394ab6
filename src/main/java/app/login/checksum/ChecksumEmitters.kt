package app.login.checksum

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import router.RouteBuilder2

/** Routes to the coupon pages a coupon list opens. */
object ChecksumEmitters {

    /** The detail page of gift coupon [couponId]; [relatedId] (0 for none) and [from] (where it is opened from) go with it. */
    @JvmStatic
    fun toGiftCouponDetail(couponId: Long, relatedId: Long, from: String): RouteMeta =
        RouteBuilder2.create("com.torlanix.base.router.args.GiftCouponDetailFragment", detailArgs(couponId, relatedId, from))

    /** The detail page of coupon [couponId]; [relatedId] (0 for none) and [from] (where it is opened from) go with it. */
    @JvmStatic
    fun toCouponDetail(couponId: Long, relatedId: Long, from: String): RouteMeta =
        RouteBuilder2.create("com.torlanix.base.router.args.CouponDetailFragment", detailArgs(couponId, relatedId, from))

    /** The web page at [url] that uses a coupon in a store, given the coupon request as JSON. */
    @JvmStatic
    fun toCouponWebPage(json: String, url: String): RouteMeta {
        val args = Bundle()
        args.putString("json", json)
        args.putString("url", url)
        return RouteBuilder2.create("com.torlanix.base.router.args.CouponWebPageFragment", args)
    }

    private fun detailArgs(couponId: Long, relatedId: Long, from: String): Bundle {
        val args = Bundle()
        args.putLong("couponId", couponId)
        args.putLong("relatedId", relatedId)
        args.putString("from", from)
        return args
    }
}
