package com.torlanix.data.model.brivanor;

/** Whether the signed-in member is a "phantom" member who must log in again. */
public class IsPhantomMemberResponse {
    public String ReturnCode;
    public Boolean Data;
}
