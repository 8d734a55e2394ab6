package coupon.feature

import android.content.Context

/** What the coupon module needs to know of the member's session, from the app (MemberSessionManager). */
interface CouponComponent {
    val cellPhone: String
    val countryCode: String

    fun isAccountReady(): Boolean
    fun isLoggedIn(): Boolean
    fun logout()
    fun getLoginActivityClass(): Class<*>
    fun notifyUserLoggedIn()
    fun hasBrivaNorData(): Boolean
    fun isBrivaNorReady(): Boolean
    fun navigateToLogin(context: Context)
    fun saveLastLoginVersion()
    fun getLastLoginVersion(): String
    fun isPhoneVerified(): Boolean
}
