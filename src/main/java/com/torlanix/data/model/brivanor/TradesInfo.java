package com.torlanix.data.model.brivanor;

/** The member's trade summary; the dashboard shows when it was last updated. */
public class TradesInfo {
    public String LastTradesDataUpdatedDateTime;
    public String LocationTradesSum;

    public String getLastTradesDataUpdatedDateTime() {
        return LastTradesDataUpdatedDateTime;
    }

    public String getLocationTradesSum() {
        return LocationTradesSum;
    }

    public void setLocationTradesSum(String sum) {
        LocationTradesSum = sum;
    }
}
