package com.torlanix.data.model.brivanor;

/**
 * The shop's VIP member display settings as the server returns them: a return code, a message and
 * the settings. Java, so callers may read {@code Data} as a field and {@code data} through the getter.
 */
public class VIPMemberDisplaySettings {
    public String ReturnCode;
    public String Message;
    public VIPMemberDisplaySettingsData Data = new VIPMemberDisplaySettingsData();

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public VIPMemberDisplaySettingsData getData() {
        return Data;
    }
}
