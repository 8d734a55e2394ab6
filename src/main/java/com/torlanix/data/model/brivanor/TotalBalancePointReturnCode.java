/*
 * Holds the point-balance reply: a return code and its TotalBalancePointData, read directly or
 * through the getters.
 */
package com.torlanix.data.model.brivanor;

/** The server's answer holding [TotalBalancePointData]. */
public class TotalBalancePointReturnCode {
    public String ReturnCode;
    public TotalBalancePointData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public TotalBalancePointData getData() {
        return Data;
    }
}
