package com.torlanix.data.model.brivanor;

/** The rewards of binding LINE. */
public class LineReward {
    public JoiningRewards JoiningRewards;

    public LineReward(JoiningRewards joiningRewards) {
        JoiningRewards = joiningRewards;
    }
}
