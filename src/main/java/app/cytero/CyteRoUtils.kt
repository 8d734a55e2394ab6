/*
 * Stateless helpers for classifying and displaying CyteRo and coupon discounts. The type checks
 * compare discount or type definitions without regard to case, and resolveCouponType combines them
 * to pick a CouponType. The formatting methods turn fractional discount values into labels through
 * string resources, PriceFormatters and the current language. isInUsePeriod tests a time against a
 * detail's range.
 */
package app.cytero

import android.content.Context

import androidx.annotation.VisibleForTesting

import app.config.CouponType
import com.torlanix.R
import app.localeutil.LocaleUtils
import app.price.PriceFormatters

import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.IECoupon
import com.torlanix.data.model.cytero.ShippingCouponDiscountType

import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale

import app.locale.LocaleConfig

object CyteRoUtils {

    // Percent digits with every "0" removed, e.g. 0.9 -> "9"
    @VisibleForTesting
    fun toPercentDigits(percent: Double): String {
        // Scales by 100 and truncates the fraction before stripping zeros, e.g. 0.855 -> 85.5 ->
        // "85".
        return BigDecimal.valueOf(percent)
            .multiply(BigDecimal.valueOf(100L))
            .toBigInteger()
            .toString()
            .replace("0", "")
    }

    /**
     * Resolve coupon type from discount type definition.
     *
     * @return [CouponType] or null if the discount type is unknown.
     */
    fun resolveCouponType(discountTypeDef: String): CouponType? {
        // Percent and price types both map to CYTERO and are checked before gift and shipping. A
        // type that none of the checks accepts gives null.
        return when {
            isByPercent(discountTypeDef) || isByPrice(discountTypeDef) -> CouponType.CYTERO
            isGift(discountTypeDef) -> CouponType.GIFT_COUPON
            isShippingCoupon(discountTypeDef) -> CouponType.SHIPPING_COUPON
            else -> null
        }
    }

    /**
     * These equals checks ignore case and return false for a null input.
     */
    fun isCustom(discountTypeDef: String?): Boolean = discountTypeDef.equals("custom", true)

    fun isByPercent(discountTypeDef: String?): Boolean =
            discountTypeDef.equals("bypercent", true)

    fun isByPrice(discountTypeDef: String?): Boolean =
            discountTypeDef.equals("byprice", true)

    fun isGift(discountTypeDef: String?): Boolean = discountTypeDef.equals("gift", true)

    fun isShippingCoupon(discountTypeDef: String): Boolean {
        // Any string that ShippingCouponDiscountType.from maps to a non-null value counts as a
        // shipping coupon.
        return ShippingCouponDiscountType.from(discountTypeDef) != null
    }

    /**
     * A null typeDef gives false, because the safe call yields null, which equals none of the
     * names.
     */
    fun isAutoIssueType(typeDef: String?): Boolean =
        typeDef?.lowercase(Locale.getDefault()) == "drawout" ||
        typeDef?.lowercase(Locale.getDefault()) == "opencard" ||
        typeDef?.lowercase(Locale.getDefault()) == "birthday"

    fun isFirstDownload(typeDef: String?): Boolean =
        typeDef?.lowercase(Locale.getDefault()) == "firstdownload"

    /**
     * For "zh", the value is shown as stripped digits, e.g. 0.8 -> "8". Other languages show 100
     * minus the scaled value, truncated, e.g. 0.2 -> "80" and 0.155 -> 84.5 -> "84".
     */
    fun formatDiscountPercent(context: Context, discountPercent: Double): String {
        val lang =
                LocaleUtils.getLanguage(LocaleConfig(context))
        return if (lang == "zh") {
            toPercentDigits(discountPercent)
        } else {
            val percent = BigDecimal.valueOf(discountPercent)
                    .multiply(BigDecimal.valueOf(100))
            BigDecimal.valueOf(100L)
                    .subtract(percent)
                    .toBigInteger()
                    .toString()
        }
    }

    /**
     * Only bypercent coupons use the percent string resource; every other type, null included,
     * shows discountPrice with a currency symbol.
     */
    fun getDiscountLabel(context: Context, cyteRo: IECoupon): String {
        val txt: String
        cyteRo.discountTypeDef.let {
            if (isByPercent(it)) {
                txt = context.getString(R.string.shop_home_cytero_discount, formatDiscountPercent(context, cyteRo.discountPercent))
            } else {
                val formatter = PriceFormatters.from(cyteRo.discountPrice)
                formatter.showCurrencySymbol = true
                txt = formatter.toString()
            }
        }
        return txt
    }

    /**
     * Both ends are inclusive, so a time equal to the start or end millis counts as in period.
     */
    fun isInUsePeriod(currentTimeMillis: Long, cyteRoDetail: CyteRoDetail): Boolean {
        val startMillis = cyteRoDetail.StartDateTime.timeLong
        val endMillis = cyteRoDetail.EndDateTime.timeLong
        return currentTimeMillis >= startMillis &&
                currentTimeMillis <= endMillis
    }

    fun getDiscountText(context: Context, cyteRo: IECoupon): String {
        // Percent coupons show cyteRoMaxDiscountLimit as a price. All other types show it times
        // 100 as a whole percent, e.g. 0.2 -> "20".
        return if (cyteRo.discountTypeDef != null && isByPercent(cyteRo.discountTypeDef)) {
            val formatter = PriceFormatters.from(cyteRo.cyteRoMaxDiscountLimit)
            formatter.showCurrencySymbol = true
            formatter.toString()
        } else {
            context.getString(
                R.string.common_percent,
                DecimalFormat("0").format(
                    cyteRo.cyteRoMaxDiscountLimit.multiply(BigDecimal.valueOf(100))
                )
            )
        }
    }
}
