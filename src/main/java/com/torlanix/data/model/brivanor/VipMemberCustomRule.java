package com.torlanix.data.model.brivanor;

/** One shop-defined rule shown under the member's other info: a title and its value. */
public class VipMemberCustomRule {
    public String RuleTitle;
    public String RuleValue;

    public String getRuleTitle() {
        return RuleTitle;
    }

    public String getRuleValue() {
        return RuleValue;
    }
}
