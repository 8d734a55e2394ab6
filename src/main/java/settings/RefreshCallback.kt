package settings

import android.content.Context
import prefs.DefaultPrefs

/**
 * The employee referral code stored on this device (from an employee's referral link or QR code),
 * with the id of the employee it belongs to and its type. The main screen sends it to the backend
 * for a logged-in member.
 */
class RefreshCallback(context: Context) {

    companion object {
        /** Key of the stored referral code. */
        const val KEY_REFERRAL_CODE = "com.torlanix.employee.referral.code"

        /** Key of the referrer's (employee's) id. */
        const val KEY_REFERRER_ID = "com.torlanix.employee.referral.referrer.id"

        /** Key of the referral type. */
        const val KEY_REFERRAL_TYPE = "com.torlanix.employee.referral.type"

        /** Key of the referring member's code. */
        const val KEY_REFEREE_CODE = "com.torlanix.employee.referral.referee.code"
    }

    private val prefs = DefaultPrefs.get(context)

    /** The id of the employee the stored code belongs to, or "" when none is stored. */
    val referrerId: String
        get() = prefs.getString(KEY_REFERRER_ID, null) ?: ""

    /** True when a referral code is stored. */
    fun hasReferralCode(): Boolean = getReferralCode().isNotEmpty()

    /** The stored referral code, or "" when none is stored. */
    fun getReferralCode(): String = prefs.getString(KEY_REFERRAL_CODE, null) ?: ""

    /** The type of the stored referral code, or "" when none is stored. */
    fun getReferralType(): String = prefs.getString(KEY_REFERRAL_TYPE, null) ?: ""

    /** True when a referral code is stored, so the login sends it (app.login.LoginRegisterHandler). */
    val isRefereeEnabled: Boolean
        get() = hasReferralCode()

    /** The referrer id sent with the referral at login ([referrerId]). */
    val refreshCount: String
        get() = referrerId

    /** The code of the member who referred this device, or "" when none is stored. */
    fun getRefereeCode(): String = prefs.getString(KEY_REFEREE_CODE, null) ?: ""

    /** The referral was sent with a login: it is not sent again. */
    fun refresh() = clear()

    /** Forgets the stored referral. */
    fun clear() {
        prefs.edit().remove(KEY_REFERRAL_CODE).remove(KEY_REFERRER_ID).remove(KEY_REFERRAL_TYPE).remove(KEY_REFEREE_CODE).apply()
    }
}
