package com.torlanix.data.model.brivanor;

/** Whether the member's account is bound to a LINE account. */
public class IsLineBindingResponse {
    public String ReturnCode;
    public Boolean Data;
}
