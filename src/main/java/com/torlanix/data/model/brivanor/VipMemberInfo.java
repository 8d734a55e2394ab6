package com.torlanix.data.model.brivanor;

/** The member's profile fields that the member zone keeps: name, gender and e-invoice carrier. */
public class VipMemberInfo {
    public String FullName;
    public Long Gender;
    public String CarrierCode;
    public String GroupName;

    public String getGroupName() {
        return GroupName;
    }

    public String getFullName() {
        return FullName;
    }

    public Long getGender() {
        return Gender;
    }

    public String getCarrierCode() {
        return CarrierCode;
    }
}
