package com.torlanix.data.model.brivanor;

import java.util.List;

/** The CRM member card of the shop; the dashboard hands it to the member card rows. */
public class CrmShopMemberCardData {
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
}
