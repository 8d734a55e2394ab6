package com.torlanix.data.model.brivanor;

/**
 * One column of the member form as the server describes it: its name (a {@link TYPE} name, or one
 * containing CUSTOM), its value, whether the shop uses and requires it, its hint, the shop's own
 * label and, for choice columns, the choices. Java, so callers may use the getters or properties.
 */
public class VipMemberItemCommon {

    /** The column names the app knows. */
    public enum TYPE {
        FIRST_NAME,
        LAST_NAME,
        GENDER,
        BIRTHDAY,
        EMAIL,
        CELLPHONE,
        LOCAL_PHONE,
        IDENTITY,
        LOCATION_COUNTRY,
        ADDRESS_CITY,
        ADDRESS_NEW_CITY,
        ADDRESS_DISTRICT,
        ADDRESS_ZIPCODE,
        ADDRESS_DETAIL,
        COUNTRY_PROFILE_ID,
        COUNTRY_ALIAS_CODE,
        CUSTOM
    }

    private String columnName;
    private String value;
    private Boolean isUsing;
    private Boolean isRequire;
    private String columnHint;
    private String customName;
    private VipMemberItemDisplay display;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** Whether the shop uses this column; unknown counts as used. */
    public boolean getIsUsing() {
        return isUsing == null || isUsing;
    }

    public void setIsUsing(boolean isUsing) {
        this.isUsing = isUsing;
    }

    public boolean getIsRequire() {
        return isRequire != null && isRequire;
    }

    public void setIsRequire(boolean isRequire) {
        this.isRequire = isRequire;
    }

    public String getColumnHint() {
        return columnHint;
    }

    public void setColumnHint(String columnHint) {
        this.columnHint = columnHint;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    /** The choices of a choice column; null for a text column. */
    public VipMemberItemDisplay getDisplay() {
        return display;
    }

    public void setDisplay(VipMemberItemDisplay display) {
        this.display = display;
    }
}
