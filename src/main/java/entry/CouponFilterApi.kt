package entry

import app.couponmodel.CouponCandidate
import com.torlanix.data.model.php.PhpCouponItem

/** What the coupon module offers for finding the first-download coupon and checking its dates. */
interface CouponFilterApi {
    /** The first item of [list] whose kind is appfirstdownload, or null. */
    fun findFirstByKind(list: ArrayList<PhpCouponItem>?): PhpCouponItem?

    /** Whether now lies between the item's start and end dates. */
    fun isWithinValidPeriod(item: PhpCouponItem): Boolean

    /** The first coupon of [list] whose kind is appfirstdownload, or null. */
    fun findFirstDownloadCoupon(list: List<CouponCandidate>?): CouponCandidate?

    /** Whether now lies between [start] and [end] (milliseconds, both inclusive). */
    fun isInUsePeriod(start: Long, end: Long): Boolean
}
