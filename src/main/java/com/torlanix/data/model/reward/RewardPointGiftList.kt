package com.torlanix.data.model.reward

/** A gift that reward points can be exchanged for. */
class RewardPointGiftList
