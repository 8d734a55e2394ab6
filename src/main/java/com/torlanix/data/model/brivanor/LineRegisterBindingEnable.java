package com.torlanix.data.model.brivanor;

/** Whether the shop offers binding LINE to the member (API0001 with the flag). */
public class LineRegisterBindingEnable {
    public String ReturnCode;
    public boolean Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public boolean getData() {
        return Data;
    }
}
