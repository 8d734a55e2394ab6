package com.torlanix.data.model.brivanor;

import java.math.BigDecimal;

/** One gift of a "spend to get a gift" campaign and its value. */
public class FullCostGiftPresent {
    public String Name;
    public BigDecimal Price;
}
