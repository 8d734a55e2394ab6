package com.torlanix.data.model.brivanor;

/** The member's VIP status, such as "Normal" or "LocationVip", and the member's id. */
public class VipMember {
    public String StatusTypeDef;
    public int MemberId;

    public String getStatusTypeDef() {
        return StatusTypeDef;
    }

    public int getMemberId() {
        return MemberId;
    }
}
