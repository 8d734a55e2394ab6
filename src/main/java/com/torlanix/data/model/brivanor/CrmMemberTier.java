package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/** A CRM member tier: its name and the card image shown for it. */
public class CrmMemberTier {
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
}
