package com.torlanix.data.model.promotion.discount;

/** The member's promotions (discount campaigns) as the server returns them. */
public class PromotionDiscount {
    public String ReturnCode;
    public PromotionDiscountData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public PromotionDiscountData getData() {
        return Data;
    }
}
