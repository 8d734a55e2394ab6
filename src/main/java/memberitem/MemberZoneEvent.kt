package memberitem

import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberInfo
import referral.EmployeeReferralInfo

/**
 * One entry row of the member zone list (member info, invoices, logout...). A tap hands it to
 * the member zone's event handler, which opens the page its [eventType] names, using the data
 * the row carries.
 */
class MemberZoneEvent(val eventType: MemberZoneEventType) {
    /** The member's VIP data, for the rows that open member data pages. */
    var json: VipMemberDataRoot? = null

    /** The VIP member's info (its group), for the VIP display link rows. */
    var vipMemberInfo: VipMemberInfo? = null

    /** The member's CRM tier, for the level description row. */
    var crmMemberTierData: CrmMemberTier? = null

    /** The member's custom consumption rules and a last-update footer, for the other-info row. */
    var otherInfo: ArrayList<MemberConsumeInfo>? = null

    /** The employee referral info, for the referral code row. */
    lateinit var employeeReferralInfoWrapper: EmployeeReferralInfo

    /** What a member zone row opens. */
    enum class MemberZoneEventType {
        NonVIPOpenCard,
        OpenCard,
        Birthday,
        RewardPoint,
        MemberInfo,
        EInvoiceCarrier,
        LevelDescription,
        Question,
        ShopQA,
        LocationBook,
        Invoice,
        CreditCardCommon,
        ChangePassword,
        VipMemberDisplayLink,
        CosmedVipMemberDisplayLink,
        VipMemberOtherInfo,
        VipMemberCode,
        LoyaltyPoint,
        CouponPointExchange,
        RegularOrder,
        EmployeeReferralCodeInfo,
        MemberRight,
        Logout,
        DeleteAccountEntry,
    }
}
