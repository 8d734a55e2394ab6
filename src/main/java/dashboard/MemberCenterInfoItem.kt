package dashboard

import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.brivanor.FullCostGiftData
import com.torlanix.data.model.brivanor.ShippingStatusData
import com.torlanix.data.model.brivanor.TradesInfo
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberData
import com.torlanix.data.model.brivanor.VipShopMemberCard
import referral.EmployeeReferralInfo

/**
 * The member center row of the member zone dashboard: who the member is, the card level and its
 * picture, the member's photo ([avatarUrl]), and the member's trade and shipping summary.
 */
data class MemberCenterInfoItem(
    val memberName: String?,
    val vipMemberData: VipMemberData?,
    val vipShopMemberCard: VipShopMemberCard?,
    val crmMemberTier: CrmMemberTier?,
    val crmShopMemberCard: CrmShopMemberCardData?,
    val isCrmMember: Boolean,
    val displaySettings: VIPMemberDisplaySettingsData?,
    val isLineBound: Boolean,
    val tradesInfo: TradesInfo?,
    val shippingStatus: ShippingStatusData?,
    val fullCostGift: FullCostGiftData?,
    val cardName: String?,
    val cardImageUrl: String?,
    val employeeReferralInfo: EmployeeReferralInfo?,
    val avatarUrl: String? = null,
)
