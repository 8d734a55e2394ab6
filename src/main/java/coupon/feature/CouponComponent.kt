package coupon.feature

import android.content.Context

/** What the coupon screens need of the member session: login state, logout and the login screen. */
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
