package rewardgift

import com.torlanix.data.model.reward.RewardPointGiftList

/** The list of reward-point gifts. */
class RewardPointGiftAdapter {

    /** Told which gift was tapped. */
    interface OnGiftClickListener {
        fun onGiftClick(gift: RewardPointGiftList)
    }
}
