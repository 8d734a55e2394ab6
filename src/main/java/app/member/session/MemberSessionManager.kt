/*
 * Holds the member's login state, reading it from several preference stores, and clears it on
 * logout. isLoggedIn depends only on the member token in loginPrefs. Phone number, country code
 * and login version come from appPrefs. logout wipes profile keys, secure-storage ids, cached zone
 * data, the card image and the AUTH cookies across web domains. It then signs out of the Facebook
 * SDK and posts events so other screens can refresh. navigateToLogin builds a route to the main
 * activity and adds the clear-top route info, plus clear-task flags when MemberZoneState is
 * enabled.
 */
package app.member.session

import android.content.Context
import android.webkit.CookieManager
import analytics.AnalyticsTracker
import app.url.ApiUrls
import app.core.AppContextHolder
import base.SecureStorage
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginManager
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.event.SideBarBrivaNorBadgeEvent
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.product.RestrictedProductDialog
import app.config.AppConfig
import app.login.type.LoginType
import app.config.ShoppingCartWebViewConfig
import cookie.CookieDomainProvider
import cookie.CookieUtils
import de.greenrobot.event.EventBus
import coupon.feature.CouponComponent
import memberinfo.MemberPreferences
import memberstate.BadgeCountState
import memberstate.MemberDataStore
import v2.BrivaNorHelper as MemberZoneState
import memberstore.MemberCacheCleaner
import memberstore.MemberZoneStore
import memberstore.PreferenceStore
import prefs.AppPreferences
import app.login.MemberRegistrationCache
import router.AppRouter
import routes.buildRoute
import app.facebook.FacebookComponent
import java.io.File

/** Member login state, login preferences and logout handling. */
class MemberSessionManager(val context: Context, facebookComponent: FacebookComponent) : CouponComponent {

    /**
     * loginPrefs supplies the member token read by isLoggedIn and holds the stored auth cookie key
     * that logout removes.
     */
    val loginPrefs: PreferenceStore = PreferenceStore.from(context)
    val memberPrefs = MemberPreferences(context)
    val appPrefs = AppPreferences(context)
    val facebookComponent: FacebookComponent = facebookComponent
    val brivaNorStore: MemberZoneStore = MemberZoneStore.getInstance(context)

    /**
     * Falls back to an empty string when the key is absent or stored as null, which is the state
     * right after logout removes it.
     */
    override val cellPhone: String
        get() = appPrefs.prefs.getString("torlaNixCellPhone", "") ?: ""

    /**
     * Defaults to "886" when nothing is stored, so after logout removes the key this getter
     * returns "886" again.
     */
    override val countryCode: String
        get() = appPrefs.prefs.getString("com.torlanix.country.code", "886") ?: "886"

    override fun isAccountReady(): Boolean {
        return appPrefs.isAccountReady()
    }

    override fun isLoggedIn(): Boolean {
        // Any non-null token counts as logged in, even an empty string.
        return loginPrefs.memberToken != null
    }

    override fun logout() {
        // Profile fields are removed in one batch, and apply() writes them to disk in the
        // background.
        val editor = memberPrefs.sharedPreferences.edit()
        editor.remove("com.login.member.typedef")
        editor.remove("com.login.member.fullname")
        editor.remove("com.login.member.gender")
        editor.remove("com.login.member.einvoicecarrier")
        editor.remove("com.login.member.barcode")
        editor.remove("com.login.member.barcodetype")
        editor.remove("com.login.member.first.name")
        editor.remove("com.login.member.last.name")
        editor.remove("com.login.member.email")
        editor.remove("com.login.member.birthday")
        editor.remove("com.login.member.cellphone")
        editor.remove("com.login.member.country.code")
        editor.remove("com.login.member.country.profile.id")
        editor.remove("com.login.member.default.card.code")
        editor.apply()
        // Card and member ids are kept in SecureStorage, not in preferences, so they are removed
        // there separately.
        val secureStorage = SecureStorage()
        secureStorage.remove("com.login.member.member.cardid")
        secureStorage.remove("com.login.member.member.id")
        secureStorage.remove("com.torlanix.member.vip.member.code")
        val appSettings = AppConfig.AppSettings
        appSettings.setMemberCode("")
        BadgeCountState.count.postValue(0)
        val memberDataStore = MemberDataStore(AppContextHolder.context)
        memberDataStore.prefs.edit().clear().apply()
        memberDataStore.notifyCleared()
        // commit() writes synchronously, so the stored auth cookie value is gone before the cookie
        // steps below run.
        loginPrefs.prefs.edit().remove("com.torlanix.cookie.auth").commit()

        // Reset the AUTH cookie on every web domain
        CookieManager.getInstance()
            .setCookie(ApiUrls.getBaseUrl(), "AUTH" + CookieUtils.expiredCookieValue())
        CookieManager.getInstance()
            .setCookie(ApiUrls.getHostUrl(), "AUTH" + CookieUtils.expiredCookieValue())
        // The shop and web view domains are optional, and an empty domain is skipped instead of
        // being handed to CookieManager.
        if (appSettings.getShopDomain().isNotEmpty()) {
            CookieManager.getInstance()
                .setCookie(appSettings.getShopDomain(), "AUTH" + CookieUtils.expiredCookieValue())
        }
        if (appSettings.getWebViewDomain().isNotEmpty()) {
            CookieManager.getInstance()
                .setCookie(appSettings.getWebViewDomain(), "AUTH" + CookieUtils.expiredCookieValue())
        }
        // The extra cart domains are only expired when the shopping-cart web view feature is
        // enabled.
        if (ShoppingCartWebViewConfig(context).isShoppingCartWebViewEnable) {
            for (domain in CookieDomainProvider(context).getDomains()) {
                CookieManager.getInstance()
                    .setCookie(domain, "AUTH" + CookieUtils.expiredCookieValue())
            }
        }

        MemberCacheCleaner(context).clean()
        MemberRegistrationCache.cachedRegistrationSetting = null
        // Each removal is committed synchronously, so cellPhone and countryCode return their
        // defaults as soon as logout returns.
        appPrefs.prefs.edit().remove("torlaNixCellPhone").commit()
        appPrefs.prefs.edit().remove("com.torlanix.country.code").commit()
        appPrefs.setLoginType(LoginType.None)
        AppEventsLogger.newLogger(context)
        AppEventsLogger.clearUserData()
        LoginManager.getInstance().logOut()
        // Every zone field is reset to zero, false or empty, and the item list is set to empty, so
        // no earlier member's zone data is left.
        brivaNorStore.apply {
            zoneLevel = 0
            isZoneMember = false
            isBadgeVisible = false
            zoneName = ""
            zoneCode = ""
            zoneToken = ""
            zoneImage = ""
            zoneLink = ""
            zoneTitle = ""
            setZoneItems(emptyList())
        }
        // Clear cached member zone data
        AppContextHolder.context
            .getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata", Context.MODE_PRIVATE)
            .edit().clear().apply()
        // Clear cached member card image
        File(
            AppContextHolder.context.getDir("imageDir", Context.MODE_PRIVATE),
            "membercard.png"
        ).delete()
        // This follows the per-domain expiry above as a second clearing pass done by CookieUtils.
        CookieUtils.clearAuthCookies(context)
        EventBus.getDefault().post(SideBarBrivaNorBadgeEvent())
        AnalyticsTracker.getInstance().trackLogout(context, null, null, null)
        RestrictedProductDialog.restrictedMutable.postValue(false)
    }

    override fun getLoginActivityClass(): Class<*> {
        return LoginMainActivity::class.java
    }

    override fun notifyUserLoggedIn() {
        EventBus.getDefault().post("onUserLoggedIn")
    }

    override fun hasBrivaNorData(): Boolean {
        return appPrefs.hasBrivaNorData()
    }

    override fun isBrivaNorReady(): Boolean {
        return appPrefs.isBrivaNorReady()
    }

    override fun navigateToLogin(context: Context) {
        // Both branches start from a main-activity route with the clear-top info. When
        // MemberZoneState is enabled, the appended route gets new-task and clear-task flags and is
        // the only navigation. Otherwise the main route is navigated first and then the appended
        // route.
        val meta = AppRouter.buildRoute(MainActivityArgs())
        meta.withInfo(ClearTopRouteLambda)

        if (MemberZoneState.isEnabled()) {
            val meta2 = AppRouter.appendRoute(meta)
            meta2.withInfo(ClearTaskRouteLambda)
            meta2.navigate(context, null)
        } else {
            meta.navigate(context, null)
            AppRouter.appendRoute(meta).navigate(context, null)
        }
    }

    override fun saveLastLoginVersion() {
        // Records the app version at login, which getLastLoginVersion later reads back.
        val lastLoginVersion = AppConfig.AppSettings.appVersion
        appPrefs.prefs.edit()
            .putString("com.torlanix.module.login.last.login.version", lastLoginVersion)
            .apply()
    }

    override fun getLastLoginVersion(): String {
        // Strips every "v" from the stored version, so "v5.2.1" becomes "5.2.1". A missing value
        // gives "0", and any exception during the read, such as a non-string value under the key,
        // also gives "0".
        return try {
            appPrefs.prefs.getString("com.torlanix.module.login.last.login.version", "0")
                ?.replace("v", "")
                ?: "0"
        } catch (e: Exception) {
            "0"
        }
    }

    override fun isPhoneVerified(): Boolean {
        return appPrefs.isPhoneVerified()
    }
}
