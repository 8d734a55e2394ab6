package com.torlanix.data.model.brivanor;

/** Whether the present button is enabled for the member. */
public class PresentStatusData {
    public Boolean EnablePresentBtn;
    /** The present's coupon or e-coupon id, and which of the two it is (memberdata.MemberSourceType). */
    public String SourceId;
    public String SourceType;
}
