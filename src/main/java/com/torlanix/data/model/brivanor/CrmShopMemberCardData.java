package com.torlanix.data.model.brivanor;

import java.util.List;

import android.os.Parcel;
import android.os.Parcelable;

/** The CRM member card of the shop; the dashboard hands it to the member card rows. */
public class CrmShopMemberCardData implements Parcelable {
    public String CardName;
    public List<MemberCardInfo> MemberCardList;
    public MemberCardSetting MemberCardSetting;

    /** The shop's member-card settings: the description of its levels. */
    public static class MemberCardSetting {
        public String Description;
    }

    public String getCardName() {
        return CardName;
    }

    public CrmShopMemberCardData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CardName);
    }

    public static final Creator<CrmShopMemberCardData> CREATOR = new Creator<CrmShopMemberCardData>() {
        @Override
        public CrmShopMemberCardData createFromParcel(Parcel source) {
            CrmShopMemberCardData value = new CrmShopMemberCardData();
            value.CardName = source.readString();
            return value;
        }

        @Override
        public CrmShopMemberCardData[] newArray(int size) {
            return new CrmShopMemberCardData[size];
        }
    };
}
