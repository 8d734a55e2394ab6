package com.torlanix.data.model.brivanor;

/** Whether a member present (open card, birthday...) can be taken, as the server returns it. */
public class PresentStatus {
    public String ReturnCode;
    public String Message;
    public PresentStatusData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public PresentStatusData getData() {
        return Data;
    }
}
