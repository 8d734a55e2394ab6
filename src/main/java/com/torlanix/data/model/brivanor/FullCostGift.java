package com.torlanix.data.model.brivanor;

/** The shop's "spend to get a gift" campaign for the member, as the server returns it. */
public class FullCostGift {
    public String ReturnCode;
    public FullCostGiftData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public FullCostGiftData getData() {
        return Data;
    }
}
