package com.torlanix.data.model.brivanor;

import java.util.ArrayList;
import java.util.List;

/** The shop's member zone settings (which optional entries are on), as the server returns them. */
public class BrivanorSettingListReturnCode {
    public String ReturnCode;
    public List<BrivanorSetting> Data = new ArrayList<>();

    public String getReturnCode() {
        return ReturnCode;
    }

    public List<BrivanorSetting> getData() {
        return Data == null ? new ArrayList<>() : Data;
    }
}
