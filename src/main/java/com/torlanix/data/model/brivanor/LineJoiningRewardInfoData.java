package com.torlanix.data.model.brivanor;

import java.math.BigDecimal;

/** The coupon a member gets for binding LINE: its discount type and its amount or percent. */
public class LineJoiningRewardInfoData {
    public String DiscountTypeDef;
    public BigDecimal DiscountPrice;
    public BigDecimal DiscountPercent;
    public LineReward LineReward;

    public LineJoiningRewardInfoData() {
    }

    public LineJoiningRewardInfoData(LineReward lineReward) {
        LineReward = lineReward;
    }

    public String getDiscountTypeDef() {
        return DiscountTypeDef;
    }

    public BigDecimal getDiscountPrice() {
        return DiscountPrice;
    }

    public BigDecimal getDiscountPercent() {
        return DiscountPercent;
    }
}
