/*
 * Answers coupon questions from a list or a single item: which is the first app-first-download
 * coupon, whether the current clock time lies inside a coupon's start and end dates, and whether
 * one usage count exceeds the other. Kind tests go through the shared, replaceable kindChecker.
 * Each find method reads it once into a local before scanning. Time tests read ClockProvider on
 * every call, so they have no cached state.
 */
package app.drawable

import app.core.AppContextHolder
import app.core.ClockProvider
import app.ui.helpers.KindNormalizer
import com.torlanix.data.model.php.PhpCouponItem
import entry.CouponFilterApi
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import app.couponmodel.CouponCandidate

object CouponFilter : CouponFilterApi {

    /**
     * A var on a singleton, so assigning a new checker changes the kind test for every caller of
     * this object, including findFirstByKind and findFirstDownloadCoupon.
     */
    var kindChecker: CouponKindChecker = CouponKindChecker()

    override fun findFirstByKind(list: ArrayList<PhpCouponItem>?): PhpCouponItem? {
        // Captured once so the whole scan uses one checker even if the field is reassigned
        // meanwhile.
        val checker = kindChecker

        // A null list and a list with no match both yield null.
        return list?.firstOrNull { item ->
            checker.isAppFirstDownload(item.coupon.kind)
        }
    }

    fun isAppFirstDownload(kind: String): Boolean {
        return kindChecker.isAppFirstDownload(kind)
    }

    override fun isWithinValidPeriod(item: PhpCouponItem): Boolean {
        return try {
            val now = ClockProvider.getInstance().currentTimeMillis()

            // A new formatter is built on each call from a string resource, because
            // SimpleDateFormat instances are not thread-safe and must not be shared.
            val simpleDateFormat_MDY_HMS = SimpleDateFormat(
                AppContextHolder.context.getString(com.torlanix.R.string.date_format_yyyy_mm_dd_hh_mm_ss),
                Locale.getDefault()
            )

            val startTime: Long? = simpleDateFormat_MDY_HMS.parse(item.start_date)?.time
            val endTime: Long? = simpleDateFormat_MDY_HMS.parse(item.end_date)?.time

            // Both bounds are inclusive, so a coupon whose end time equals now still counts as
            // valid.
            startTime != null
                    && endTime != null
                    && startTime <= now
                    && now <= endTime
        } catch (e: ParseException) {
            e.stackTrace
            false
        }
    }

    fun hasRemainingUsage(item: PhpCouponItem): Boolean {
        val coupon = item.coupon
        // The comparison is strict: count_limit 5 with usage_limit 5 gives false.
        return coupon.count_limit > coupon.usage_limit
    }

    override fun findFirstDownloadCoupon(list: List<CouponCandidate>?): CouponCandidate? {
        val checker = kindChecker
        return list?.firstOrNull { candidate ->
            checker.isAppFirstDownload(candidate.couponKind)
        }
    }

    override fun isInUsePeriod(start: Long, end: Long): Boolean {
        val now = ClockProvider.getInstance().currentTimeMillis()
        // Inclusive on both ends, in the same millisecond clock as isWithinValidPeriod.
        return start <= now && now <= end
    }

    fun isSpecialKind(item: PhpCouponItem): Boolean {
        // A null coupon is never special.
        val coupon = item.coupon ?: return false

        val kind = KindNormalizer.normalize(coupon.kind)
        // The kind is normalized first, then matched exactly against these four literals.
        return kind == "opencard" || kind == "birthday" || kind == "vip" || kind == "locationwizard"
    }
}
