package com.torlanix.data.model.brivanor;

/** The member's trade summary; the dashboard shows when it was last updated. */
public class TradesInfo {
    public String LastTradesDataUpdatedDateTime;

    public String getLastTradesDataUpdatedDateTime() {
        return LastTradesDataUpdatedDateTime;
    }
}
