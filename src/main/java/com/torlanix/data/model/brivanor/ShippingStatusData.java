package com.torlanix.data.model.brivanor;

/** How many of the member's orders wait for shipping, are shipped and have arrived. */
public class ShippingStatusData {
    public Integer WaitingToShippingCount;
    public Integer ShippingFinishCount;
    public Integer ShippingArrivedCount;
}
