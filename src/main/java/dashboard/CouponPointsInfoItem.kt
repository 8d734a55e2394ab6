package dashboard

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberInfo
import java.math.BigDecimal

/**
 * The dashboard row with the member's points: loyalty points and what they are worth, and
 * sticker points.
 */
data class CouponPointsInfoItem(
    val brivaNorSettings: VIPMemberDisplaySettingsData?,
    val totalBalancePoint: BigDecimal?,
    val pointsToDollars: BigDecimal?,
    /** Whether the shop gives its loyalty points a name of its own. */
    val loyaltyPointCurrentName: Boolean,
    val stickerPoint: BigDecimal?,
    val vipMemberData: VipMemberInfo?,
)
