package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

import com.google.gson.Gson;

import android.os.Parcel;
import android.os.Parcelable;

/** A CRM member tier: its name and the card image shown for it. */
public class CrmMemberTier implements Parcelable {
    public String MemberCardName;
    public String MemberCardImagePath;
    public int MemberCardLevel;
    public DailySummary DailySummary;
    public TorlanixDate TradesSumEndDateTime;
    public TorlanixDate EndDateTime;

    /** The member's trades counted toward the tier, as of their update date. */
    public static class DailySummary {
        public String UpdatedDate;
        public BigDecimal TradesSum;
    }

    public String getMemberCardName() {
        return MemberCardName;
    }

    public String getMemberCardImagePath() {
        return MemberCardImagePath;
    }

    public CrmMemberTier() {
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

    public static final Creator<CrmMemberTier> CREATOR = new Creator<CrmMemberTier>() {
        @Override
        public CrmMemberTier createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), CrmMemberTier.class);
        }

        @Override
        public CrmMemberTier[] newArray(int size) {
            return new CrmMemberTier[size];
        }
    };
}
