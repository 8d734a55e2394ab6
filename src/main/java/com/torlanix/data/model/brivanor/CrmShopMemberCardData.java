package com.torlanix.data.model.brivanor;

import java.util.List;

import com.google.gson.Gson;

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
        // All of it, as JSON, so that the nested parts go along.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CrmShopMemberCardData> CREATOR = new Creator<CrmShopMemberCardData>() {
        @Override
        public CrmShopMemberCardData createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), CrmShopMemberCardData.class);
        }

        @Override
        public CrmShopMemberCardData[] newArray(int size) {
            return new CrmShopMemberCardData[size];
        }
    };
}
