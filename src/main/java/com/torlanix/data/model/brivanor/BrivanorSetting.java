package com.torlanix.data.model.brivanor;

/** One member zone setting: its name (a {@code MemberSettingType}) and whether it is on. */
public class BrivanorSetting {
    public String Name;
    public boolean IsEnable;

    public String getName() {
        return Name;
    }

    public boolean isEnable() {
        return IsEnable;
    }
}
