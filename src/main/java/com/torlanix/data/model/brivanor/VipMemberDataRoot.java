package com.torlanix.data.model.brivanor;

/**
 * The member's VIP data as the server returns it (GetVipInfo): a return code, a message and the
 * member data. Java, so callers may read it both as properties and through the getters.
 */
public class VipMemberDataRoot {
    public String ReturnCode;
    public String Message;
    public VipMemberData Datum;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public VipMemberData getDatum() {
        return Datum;
    }
}
