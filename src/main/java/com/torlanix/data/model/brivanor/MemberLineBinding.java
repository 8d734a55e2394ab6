package com.torlanix.data.model.brivanor;

/** Whether the member's account is bound to a LINE account. */
public class MemberLineBinding {
    public String ReturnCode;
    public boolean Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public boolean getData() {
        return Data;
    }
}
