package app.welcome

import android.content.Context
import app.config.AppConfig
import app.coroutines.AppDispatchers
import app.core.PreferenceStore
import app.locale.LocaleConfig
import app.push.PushTokenService
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.censor.CensorInfo
import com.torlanix.data.model.censor.NonGooglePlay
import com.torlanix.data.model.openapp.AppNotificationData
import com.torlanix.px.RetailStoreChannel
import com.torlanix.retrofit.TorlaNixApiClient
import config.ApiEndpoint
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import member.MemberHelper

/**
 * The welcome screen's data: the shop's status, app profile, settings, lists and the member's
 * data, fetched from the shop backend ([WelcomeApiService] and the welcome GraphQL queries).
 */
class WelcomePageRepo(context: Context) {

    val context: Context = context.applicationContext ?: context

    /** The stored exchange rates and language. */
    val localeConfig: LocaleConfig by lazy { LocaleConfig(this.context) }

    /** The stored member profile. */
    val memberPreferences: MemberHelper by lazy { MemberHelper(this.context) }

    private val service: WelcomeApiService
        get() = TorlaNixApiClient.retrofit(ApiEndpoint.baseUrl).create(WelcomeApiService::class.java)

    private val shopId: Int
        get() = AppConfig.getShopId()

    private val memberCode: String
        get() = PreferenceStore().getMemberCode().orEmpty()

    /** Whether the shop's app is online, and its offline message. */
    suspend fun getAppNotificationData(): AppNotificationData =
        appStateFetchCoroutine().appNotification ?: throw IllegalStateException("appState: no status")

    /** The stored member's login status ("Logout" when the shop ended the session). */
    suspend fun getLoginStatus(): String? = loginStateFetchCoroutine().loginState?.status

    suspend fun getAppProfile(): AppProfile = service.getAppProfile(shopId).require()

    /** The bottom tabs the stored remote config names (read at once, without a fetch). */
    fun getBottomTabs(): List<NavigationBarItem> =
        AppConfig.getRemoteConfigPrefs().navigationTabs.map { NavigationBarItem(it, "/$it") }

    suspend fun getPopups(): List<AbstractWelcomePageItem> = popups("campaign")

    suspend fun fetchMemberEventActivityItem(): List<AbstractWelcomePageItem> = popups("memberEvent")

    suspend fun fetchTourActivityItem(): List<AbstractWelcomePageItem> = popups("tour")

    private suspend fun popups(type: String): List<AbstractWelcomePageItem> =
        service.getPopups(shopId, type, memberCode.ifEmpty { null }).require()

    suspend fun fetchRemoteConfig(): RemoteConfigResult =
        runCatching { remoteConfigFetchCoroutine().remoteConfig }
            .fold({ RemoteConfigResult(true, it) }, { RemoteConfigResult(false, null) })

    suspend fun fetchWelcomePageData(): WelcomePageData =
        welcomePageDataFetchCoroutine().welcomePage ?: throw IllegalStateException("welcomePage: no data")

    suspend fun fetchRetailStoreChannels(): List<RetailStoreChannel> =
        retailStoreSettingsFetchCoroutine().retailStoreSettings?.channels.orEmpty()

    suspend fun fetchCrmMemberTier(): CrmMemberTierData = service.getCrmMemberTier(shopId, memberCode)

    suspend fun fetchCurrencyRates(): List<CurrencyRate> = service.getCurrencyRates(shopId).require()

    suspend fun fetchDownloadBlockList(): List<String> = service.getDownloadBlockList(shopId).require()

    suspend fun fetchExternalBrowserList(): List<String> = service.getExternalBrowsers(shopId).require()

    /** Whether this app is a build outside Google Play; null when the shop does not say. */
    suspend fun getNonGooglePlay(): NonGooglePlay? = service.getNonGooglePlay(shopId, context.packageName).Data

    suspend fun getCensorInfo(): CensorInfo = service.getCensorInfo(shopId).require()

    suspend fun getMemberData(): MemberDataRoot = service.getMemberData(shopId, memberCode)

    suspend fun getMemberItemData(cardId: Long): MemberItemData =
        service.getMemberItems(shopId, memberCode, cardId).require()

    /** The push service's token for this device, fetched on [dispatcher]. */
    suspend fun fetchRegisterToken(dispatcher: CoroutineDispatcher = AppDispatchers.background): String =
        withContext(dispatcher) { PushTokenService.getToken(context) }
}
