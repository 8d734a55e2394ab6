package com.torlanix.data.model.promotion.discount;

import java.util.List;

/** The list of promotions in a [PromotionDiscount]. */
public class PromotionDiscountData {
    public List<PromotionDiscountItem> PromotionList;

    public List<PromotionDiscountItem> getPromotionList() {
        return PromotionList;
    }
}
