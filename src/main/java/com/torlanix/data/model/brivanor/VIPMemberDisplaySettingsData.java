package com.torlanix.data.model.brivanor;

/** Which member zone rows and features the shop shows. All off until the server says otherwise. */
public class VIPMemberDisplaySettingsData {
    public boolean IsShowSmallMemberCard;
    public boolean IsShowLoyaltyPointInfo;
    public boolean IsEnableFavoriteLocation;
    public boolean IsEnableStampPoint;
    public boolean IsEnableMembershipCard;
    public boolean IsEnableStoredValue;
    public boolean IsEnableNFT;
    public boolean IsShowPointSwapEntry;
    public boolean IsShowPointExchangeCyteRo;
    public boolean IsShowVipMemberInfo = true;
    public boolean IsShowQuestionInsert;
    public boolean IsShowAddressBook;
    public boolean IsShowCreditCard;
    public boolean IsShowChangePassword;
    /** Whether the member form guards personal data (screenshot warning). */
    public boolean IsInfoSecurityEnable;
    public boolean isShowLocationBindingButton;
    /** The wallet's settings for the member (as the backend sends them). */
    public Object WalletSettingData;

    public Object getWalletSettingData() {
        return WalletSettingData;
    }

    public boolean isShowSmallMemberCard() {
        return IsShowSmallMemberCard;
    }

    public boolean isEnableStampPoint() {
        return IsEnableStampPoint;
    }

    public boolean isEnableMembershipCard() {
        return IsEnableMembershipCard;
    }

    public boolean isEnableStoredValue() {
        return IsEnableStoredValue;
    }

    public boolean isShowPointSwapEntry() {
        return IsShowPointSwapEntry;
    }

    public boolean isShowQuestionInsert() {
        return IsShowQuestionInsert;
    }

    public boolean isShowAddressBook() {
        return IsShowAddressBook;
    }

    public boolean isShowCreditCard() {
        return IsShowCreditCard;
    }

    public boolean isShowChangePassword() {
        return IsShowChangePassword;
    }
}
