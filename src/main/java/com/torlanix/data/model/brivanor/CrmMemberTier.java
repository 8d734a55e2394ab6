package com.torlanix.data.model.brivanor;

/** A CRM member tier: its name and the card image shown for it. */
public class CrmMemberTier {
    public String MemberCardName;
    public String MemberCardImagePath;
    public int MemberCardLevel;

    public String getMemberCardName() {
        return MemberCardName;
    }

    public String getMemberCardImagePath() {
        return MemberCardImagePath;
    }
}
