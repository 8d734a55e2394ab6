package com.torlanix.data.model.brivanor;

/** The member's order shipping counts as the server returns them. */
public class ShippingStatus {
    public String ReturnCode;
    public ShippingStatusData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public ShippingStatusData getData() {
        return Data;
    }
}
