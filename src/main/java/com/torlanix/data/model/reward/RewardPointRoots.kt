package com.torlanix.data.model.reward

import com.google.gson.annotations.SerializedName

/** The member's reward-point summary as the server returns it. */
data class MemberRewardPointRoot(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Datum") val datum: MemberRewardPoint? = null,
)

/** The member's reward-point details as the server returns them. */
data class RewardPointDetailRoot(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Datum") val datum: RewardPointDetail? = null,
)

/** The data of a [MemberRewardPointRoot]; the pages that show it add the fields they read. */
class MemberRewardPoint

/** The data of a [RewardPointDetailRoot]; the pages that show it add the fields they read. */
class RewardPointDetail
