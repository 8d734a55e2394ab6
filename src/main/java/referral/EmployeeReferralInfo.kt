package referral

/** The member's employee referral entry: whether the member zone shows it, and the referring employee. */
data class EmployeeReferralInfo(
    val isShow: Boolean = false,
    val employeeName: String? = null,
    val employeeCode: String? = null,
    val employeeReferralCode: String? = null,
)
