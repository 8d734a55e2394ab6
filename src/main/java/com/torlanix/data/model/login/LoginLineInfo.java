package com.torlanix.data.model.login;

/** The shop's LINE official account channel, whose login channel id a LINE login uses. */
public class LoginLineInfo {
    public String ReturnCode;
    public ChannelInfo Data;

    public ChannelInfo getData() {
        return Data;
    }

    /** The channel ids of the shop's LINE official account. */
    public static class ChannelInfo {
        public String LoginChannelId;

        public String getLoginChannelId() {
            return LoginChannelId;
        }
    }
}
