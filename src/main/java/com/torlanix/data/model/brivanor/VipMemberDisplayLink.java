package com.torlanix.data.model.brivanor;

import java.util.List;

/** The shop's custom links for the member zone, as the server returns them. */
public class VipMemberDisplayLink {
    public String ReturnCode;
    public List<VipMemberDisplayLinkData> Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public List<VipMemberDisplayLinkData> getData() {
        return Data;
    }
}
