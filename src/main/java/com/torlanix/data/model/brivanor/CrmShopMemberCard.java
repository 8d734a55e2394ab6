package com.torlanix.data.model.brivanor;

/** The shop's CRM member card settings as the server returns them. */
public class CrmShopMemberCard {
    public String ReturnCode;
    public CrmShopMemberCardData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public CrmShopMemberCardData getData() {
        return Data;
    }
}
