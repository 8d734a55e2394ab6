package com.torlanix.data.model.brivanor;

import java.util.List;

/** One custom member zone link: its title, URL, whether it is on and the sections it shows in. */
public class VipMemberDisplayLinkData {
    public String Title;
    public String Url;
    public boolean IsEnable;
    public List<String> PositionToggles;

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }

    public boolean isEnable() {
        return IsEnable;
    }

    public List<String> getPositionToggles() {
        return PositionToggles;
    }
}
