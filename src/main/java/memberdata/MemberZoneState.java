package memberdata;

import app.ui.event.OpenCardV2StatusWrapper;
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode;
import com.torlanix.data.model.brivanor.CrmMemberTierData;
import com.torlanix.data.model.brivanor.CrmShopMemberCard;
import com.torlanix.data.model.brivanor.FullCostGift;
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData;
import com.torlanix.data.model.brivanor.PresentStatus;
import com.torlanix.data.model.brivanor.ShippingStatus;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.brivanor.VipMemberData;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberDisplayLink;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;
import membercard.MemberCardViewState;
import referral.EmployeeReferralInfo;

/**
 * Everything the member zone dashboard shows, as last loaded (or rebuilt from the saved copies when
 * offline). Java with public fields, so the dashboard reads the {@code m}-fields directly while the
 * store sets some of them through the accessors below.
 */
public class MemberZoneState {
    public String mMemberName;
    public VipMemberDataRoot mVipMemberDataRoot;
    public VIPMemberDisplaySettings mVipMemberDisplaySettings = new VIPMemberDisplaySettings();
    public CrmMemberTierData mCrmMemberTierData = new CrmMemberTierData();
    public CrmShopMemberCard mCrmShopMemberCard = new CrmShopMemberCard();
    public ShippingStatus mShippingStatus = new ShippingStatus();
    public FullCostGift mFullCostGift;
    public TotalBalancePointData mTotalBalancePoint;
    public EmployeeReferralInfo mEmployeeReferralInfoWrapper = new EmployeeReferralInfo();
    public boolean mIsLineBound;
    public LineJoiningRewardInfoData mLineJoiningRewardInfo;
    public PromotionDiscount mCrmMemberPromotion;
    public VipMemberDisplayLink mVipMemberDisplayLink = new VipMemberDisplayLink();
    public PresentStatus mNonVipOpenCardPresentStatus;
    public PresentStatus mOpenCardPresentStatus;
    public OpenCardV2StatusWrapper mOpenCardV2PresentStatus;
    public PresentStatus mBirthdayPresentStatus;
    /** How the member's tier is worked out, as the shop words it. */
    public String mMemberTierCalculateDescription;
    public BrivanorSettingListReturnCode mBrivanorSettingListReturnCode;
    public MemberCardViewState mMemberPersonalInfo;

    /** The member part of the VIP data; an empty one until the VIP data has loaded. */
    public VipMemberData getVipMemberData() {
        if (mVipMemberDataRoot == null || mVipMemberDataRoot.Datum == null) {
            return new VipMemberData();
        }
        return mVipMemberDataRoot.Datum;
    }

    public OpenCardV2StatusWrapper getOpenCardV2PresentStatus() {
        return mOpenCardV2PresentStatus;
    }

    public void setOpenCardV2PresentStatus(OpenCardV2StatusWrapper status) {
        mOpenCardV2PresentStatus = status;
    }

    /**
     * The member's selected card as the dashboard reads it ({@code mMembershipCardInfo}): its image,
     * points and their worth, and the stamps, from {@link #mMemberPersonalInfo}.
     */
    public MembershipCardInfo getMMembershipCardInfo() {
        MemberCardViewState card = mMemberPersonalInfo != null ? mMemberPersonalInfo : new MemberCardViewState();
        String imageUrl = card.getSelection() != null ? card.getSelection().getImageUrl() : null;
        return new MembershipCardInfo(null, new MembershipCardInfo.CardLevel(imageUrl), card.getPoint(), card.getMonetaryDesc(), card.getStampPoint());
    }

    public MemberCardViewState getMemberPersonalInfo() {
        return mMemberPersonalInfo;
    }

    public void setMemberPersonalInfo(MemberCardViewState info) {
        mMemberPersonalInfo = info;
    }

    public LineJoiningRewardInfoData getLineJoiningRewardInfoData() {
        return mLineJoiningRewardInfo;
    }

    public void setLineJoiningRewardInfoData(LineJoiningRewardInfoData info) {
        mLineJoiningRewardInfo = info;
    }
}
