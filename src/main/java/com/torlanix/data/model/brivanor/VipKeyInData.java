package com.torlanix.data.model.brivanor;

import java.util.ArrayList;
import java.util.List;

/** The member form's columns with the member's current values. */
public class VipKeyInData {
    private List<VipMemberItemCommon> members = new ArrayList<>();

    public List<VipMemberItemCommon> getMembers() {
        return members;
    }

    public void setMembers(List<VipMemberItemCommon> members) {
        this.members = members;
    }
}
