package com.torlanix.data.model.brivanor;

/** Whether the present button is enabled for the member. */
public class PresentStatusData {
    public Boolean EnablePresentBtn;
}
