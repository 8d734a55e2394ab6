package com.torlanix.data.model.brivanor;

/** The shop's member card of a VIP member; the dashboard passes it to the member card row. */
public class VipShopMemberCard {
    public String Name;
    public Long Id;

    public String getName() {
        return Name;
    }

    public Long getId() {
        return Id;
    }
}
