package com.torlanix.data.model.brivanor;

/** The CRM member card of the shop; the dashboard hands it to the member card rows. */
public class CrmShopMemberCardData {
    public String CardName;

    public String getCardName() {
        return CardName;
    }
}
