package com.torlanix.data.model.brivanor;

/** The server's answer holding the LINE joining reward. */
public class LineJoiningRewardInfo {
    public String ReturnCode;
    public LineJoiningRewardInfoData Data;

    public LineJoiningRewardInfoData getData() {
        return Data;
    }
}
