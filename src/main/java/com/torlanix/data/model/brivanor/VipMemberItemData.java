package com.torlanix.data.model.brivanor;

/** The answer of the member-form request: a return code and the form ({@link VipKeyInData}). */
public class VipMemberItemData {
    private String returnCode;
    private VipKeyInData datum;

    public String getReturnCode() {
        return returnCode;
    }

    public VipKeyInData getDatum() {
        return datum;
    }

    public void setDatum(VipKeyInData datum) {
        this.datum = datum;
    }
}
