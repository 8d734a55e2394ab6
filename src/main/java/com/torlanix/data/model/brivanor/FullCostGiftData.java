package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;
import java.util.List;

/**
 * A running "spend to get a gift" campaign: when it ends, how much the member still has to spend
 * and the gifts they will get.
 */
public class FullCostGiftData {
    public TorlanixDate EndDateTime;
    public BigDecimal StillNeedCost;
    public List<FullCostGiftPresent> WillGetPresents;

    public TorlanixDate getEndDateTime() {
        return EndDateTime;
    }

    public BigDecimal getStillNeedCost() {
        return StillNeedCost == null ? BigDecimal.ZERO : StillNeedCost;
    }

    public List<FullCostGiftPresent> getWillGetPresents() {
        return WillGetPresents;
    }

    /** The total value of [presents]; none (or null) is zero. */
    public BigDecimal getGiftCount(List<FullCostGiftPresent> presents) {
        BigDecimal total = BigDecimal.ZERO;
        if (presents != null) {
            for (FullCostGiftPresent present : presents) {
                if (present != null && present.Price != null) {
                    total = total.add(present.Price);
                }
            }
        }
        return total;
    }
}
