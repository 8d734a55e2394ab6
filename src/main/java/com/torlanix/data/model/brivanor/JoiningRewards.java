package com.torlanix.data.model.brivanor;

import java.util.List;

/** The coupons a member gets for joining through LINE. */
public class JoiningRewards {
    public List<LineJoiningRewardInfoData> Rewards;

    public JoiningRewards(List<LineJoiningRewardInfoData> rewards) {
        Rewards = rewards;
    }
}
