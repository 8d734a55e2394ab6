package referral

/** The member's employee referral entry: whether the member zone shows it, and the code. */
data class EmployeeReferralInfo(
    val isShow: Boolean = false,
    val referralCode: String? = null,
)
