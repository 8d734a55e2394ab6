package com.torlanix.data.model.brivanor;

/** The member's VIP status, such as "Normal" or "LocationVip". */
public class VipMember {
    public String StatusTypeDef;

    public String getStatusTypeDef() {
        return StatusTypeDef;
    }
}
