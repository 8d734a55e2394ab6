package com.torlanix.data.model.brivanor;

import java.math.BigDecimal;

/** The member's loyalty point balance and what it is worth in money. */
public class TotalBalancePointData {
    public BigDecimal TotalBalancePoint;
    public BigDecimal PointsToDollars;

    public BigDecimal getTotalBalancePoint() {
        return TotalBalancePoint;
    }

    public BigDecimal getPointsToDollars() {
        return PointsToDollars;
    }
}
