package com.torlanix.data.model.reward

import com.google.gson.annotations.SerializedName

/** The member's reward-point summary as the server returns it. */
data class MemberRewardPointRoot(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val datum: MemberRewardPoint? = null,
)

/** The member's reward-point details as the server returns them. */
data class RewardPointDetailRoot(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val datum: RewardPointDetail? = null,
)

/** The data of a [MemberRewardPointRoot]: the member's point balance. */
data class MemberRewardPoint(@SerializedName("TotalPoint") val totalPoint: Int = 0)

/** The data of a [RewardPointDetailRoot]: the member's point records, newest first. */
data class RewardPointDetail(@SerializedName("List") val list: List<RewardPointRecord>? = null)

/** One change of the member's points: its date, what it was for and the points added (below zero: used). */
data class RewardPointRecord(
    @SerializedName("Date") val date: String? = null,
    @SerializedName("Description") val description: String? = null,
    @SerializedName("Point") val point: Int = 0,
)
