package com.torlanix.data.model.brivanor;

/** The member's CRM tier as the server returns it. */
public class CrmMemberTierData {
    public String ReturnCode;
    public CrmMemberTier Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public CrmMemberTier getData() {
        return Data;
    }
}
