/*
 * Holds one promotion's title and its start and end times. Each time is a TorlanixDate, which
 * gives epoch milliseconds through getTimeLong.
 */
package com.torlanix.data.model.promotion.discount;

import com.torlanix.data.model.gson.TorlanixDate;

/** One promotion: its title and when it runs. */
public class PromotionDiscountItem {
    public String Title;
    public TorlanixDate StartDateTime;
    public TorlanixDate EndDateTime;

    public String getTitle() {
        return Title;
    }

    public TorlanixDate getStartDateTime() {
        return StartDateTime;
    }

    public TorlanixDate getEndDateTime() {
        return EndDateTime;
    }
}
