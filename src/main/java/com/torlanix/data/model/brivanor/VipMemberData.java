/*
 * Gathers the member sections of one VIP reply into public fields with plain getters; nothing here
 * derives or checks a value. Every field starts null, and only the two lists have setters, so they
 * alone can be swapped after the object is filled.
 */
package com.torlanix.data.model.brivanor;

import java.util.List;

/**
 * The member part of [VipMemberDataRoot]: profile, shop member card, sticker points, trades and
 * the custom rules shown in the member zone.
 */
public class VipMemberData {
    public VipMemberInfo VipMemberInfo;
    public VipShopMemberCard VipShopMemberCard;
    public StickerPointInfo StickerPointInfo;
    public TradesInfo TradesInfo;
    /**
     * Status type and member id of the VIP member, kept apart from the profile fields in
     * VipMemberInfo.
     */
    public VipMember VipMember;
    public List<VipMemberCustomRule> VipMemberCustomRuleList;
    public List<String> VipMemberChannelList;

    public VipMemberInfo getVipMemberInfo() {
        return VipMemberInfo;
    }

    public VipShopMemberCard getVipShopMemberCard() {
        return VipShopMemberCard;
    }

    public StickerPointInfo getStickerPointInfo() {
        return StickerPointInfo;
    }

    public TradesInfo getTradesInfo() {
        return TradesInfo;
    }

    public VipMember getVipMember() {
        return VipMember;
    }

    public List<VipMemberCustomRule> getVipMemberCustomRuleList() {
        return VipMemberCustomRuleList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through the
     * getter.
     */
    public void setVipMemberCustomRuleList(List<VipMemberCustomRule> list) {
        VipMemberCustomRuleList = list;
    }

    public List<String> getVipMemberChannelList() {
        return VipMemberChannelList;
    }

    public void setVipMemberChannelList(List<String> list) {
        VipMemberChannelList = list;
    }
}
