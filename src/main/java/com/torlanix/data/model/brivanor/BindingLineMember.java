package com.torlanix.data.model.brivanor;

/** The answer to binding LINE: the outcome's name, one of {@link BindingLineMemberResult}. */
public class BindingLineMember {
    public String ReturnCode;
    public String Data;

    public String getReturnCode() {
        return ReturnCode;
    }
}
