package com.torlanix.brivanor.models;

/**
 * One row of the member's consumption info (a custom rule or the "last updated" footer): a title,
 * an info text, whether the title shows, and the row type (a {@code MemberConsumeInfoType} name).
 */
public class MemberConsumeInfo {
    private String title;
    private String info;
    private boolean titleVisible;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
