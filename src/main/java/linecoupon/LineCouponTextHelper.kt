package linecoupon

import android.content.Context
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import java.math.BigDecimal

/**
 * Reads the coupon a member gets for linking LINE, for the texts that advertise it.
 */
class LineCouponTextHelper(
    val context: Context,
    val rewardInfo: LineJoiningRewardInfoData?,
) {
    /** Whether a LINE binding campaign with a coupon is running. */
    fun hasCampaign(): Boolean = rewardInfo?.DiscountTypeDef.isNullOrEmpty().not()

    fun getDiscountType(info: LineJoiningRewardInfoData?): String? = info?.DiscountTypeDef

    fun getDiscountPrice(info: LineJoiningRewardInfoData?): BigDecimal? = info?.DiscountPrice

    fun getDiscountPercent(info: LineJoiningRewardInfoData?): BigDecimal? = info?.DiscountPercent
}
