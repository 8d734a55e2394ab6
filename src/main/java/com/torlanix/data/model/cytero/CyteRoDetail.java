package com.torlanix.data.model.cytero;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/**
 * One e-coupon (CyteRo) of the shop: its id, type (e.g. firstdownload, drawout), discount and the
 * period it can be used in. Java, so Kotlin callers read the type fields as platform types.
 */
public class CyteRoDetail implements IECoupon {
    public long Id;
    public String TypeDef;
    public String DiscountTypeDef;
    public double DiscountPercent;
    public BigDecimal DiscountPrice = BigDecimal.ZERO;
    public BigDecimal MaxDiscountLimit = BigDecimal.ZERO;
    public long SalePageId;
    /** Whether the shopper can still get or use it. */
    public boolean IsAvailable = true;
    /** Whether it is used in the online shop (not only in stores). */
    public boolean IsOnline;
    public TorlanixDate StartDateTime = new TorlanixDate();
    public TorlanixDate EndDateTime = new TorlanixDate();

    @Override
    public String getDiscountTypeDef() {
        return DiscountTypeDef;
    }

    @Override
    public double getDiscountPercent() {
        return DiscountPercent;
    }

    @Override
    public BigDecimal getDiscountPrice() {
        return DiscountPrice;
    }

    @Override
    public BigDecimal getCyteRoMaxDiscountLimit() {
        return MaxDiscountLimit;
    }
}
