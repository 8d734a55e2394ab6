package referee

import com.torlanix.data.model.referee.RefereeRegisterType

/**
 * The referral binding result shown to the member: on success the register type, on failure the
 * name and code of the member the referral is already bound to.
 */
data class RefereeInsertWrapper(
    val isSuccess: Boolean,
    val registerType: RefereeRegisterType = RefereeRegisterType.None,
    val memberName: String = "",
    val memberCode: String = "",
)
