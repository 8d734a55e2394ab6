package memberitem

import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.brivanor.StickerPointInfo
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberInfo
import com.torlanix.data.model.brivanor.VipShopMemberCard

/**
 * The large member card row of the member zone dashboard: the member, their card, points and the
 * CRM tier when the member is a CRM member.
 */
class VipMemberCardData {
    var memberName: String? = null
    var vipMemberInfo: VipMemberInfo? = null
    var vipShopMemberCard: VipShopMemberCard? = null
    var totalBalancePoint: TotalBalancePointData? = null
    var displaySettings: VIPMemberDisplaySettingsData? = null
    var stickerPointInfo: StickerPointInfo? = null
    var crmMemberTier: CrmMemberTier? = null
    var crmShopMemberCardData: CrmShopMemberCardData? = null
    var isCrmMember: Boolean = false
    var isLineBound: Boolean = false
}
