/*
 * Runs the welcome screen's startup load by building groups of deferred IO tasks with
 * CollectedAsyncScope and waiting on each group in its own way. fetchData launches the load in
 * viewModelScope and keeps its Job in loadJob, so a thrown error in loadPagesAndPostError can
 * cancel the whole load. Priority groups stop the load on their first failed Result. Hinted groups
 * only log their failures and record one PartialFailure in errors. Background groups are built as
 * supervised groups. applyAppProfile copies the shop's profile into AppConfig and several
 * preference stores, and results are exposed through the LiveDataSource fields.
 */
package app.welcome

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.appkey.AppKeyRecorder
import app.appkey.AppKeySource
import app.banner.BannerConfig
import app.cart.CartDisplayMode
import app.config.AppConfig
import app.config.SellerCartConfig
import app.config.ShoppingCartWebViewConfig
import uiconfig.ConfigRepository
import app.intent.IntentHandler
import app.url.ApiUrls
import app.observers.LiveDataSource
import app.settings.SharePrefsHelper
import app.settings.SystemSettings
import app.productcard.CartSettings
import app.ui.helpers.CollectedAsyncScope
import app.welcome.state.NavigationEventHandler
import app.welcome.state.WelcomePageResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.core.ActivityHolder
import app.device.CookieUtils
import kotlin.coroutines.suspendCoroutine
import uo.DataSource
import v2.CensorSetting

class WelcomeViewModel(
    private val repo: WelcomePageRepo,
    private val customUIUseCase: ConfigRepository
) : ViewModel() {

    internal val navigationEvents = NavigationEventHandler()

    /**
     * Private writable source, which observers see only through the read-only refreshEvent below.
     */
    private val refreshTrigger = LiveDataSource<Unit>()
    internal val refreshEvent: LiveData<Unit> = refreshTrigger
    /**
     * Filled by awaitAndCollectErrors with one entry for each call that saw at least one failed
     * Result.
     */
    internal val errors = mutableListOf<WelcomePageResult.PartialFailure>()

    /**
     * Receives the Failure posted by loadPagesAndPostError, and viewState is its read-only view.
     */
    private val _viewState = LiveDataSource<WelcomePageResult>()
    internal val viewState: LiveData<WelcomePageResult> = _viewState

    /**
     * Set by fetchData, and loadPagesAndPostError cancels it when a data block throws.
     */
    internal var loadJob: Job? = null
    internal var pendingAction: String? = null
    /**
     * Written by the Intent_DeepLink task in createIntentTasks when the intent carries a link.
     */
    internal var deepLinkUri: Uri? = null
    internal var lastRoute: String? = null

    /**
     * Waits for every block. A CancellationException is rethrown so coroutine cancellation still
     * propagates, while any other error cancels loadJob and posts a Failure as the view state.
     */
    internal suspend fun loadPagesAndPostError(dataBlocks: Collection<Deferred<*>>) {
        try {
            dataBlocks.awaitAll()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            loadJob?.cancel()
            _viewState.postValue(WelcomePageResult.Failure(e))
        }
    }

    internal fun fetchMainTabs(scope: CoroutineScope) =
        CollectedAsyncScope(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null).apply {
            // Read once while the group is built, before the async block runs. The block then
            // appends one category item chosen by the bottom-bar kind: for example, four tabs with
            // SingleLayer give five items, while None leaves four.
            val bottomTabs: List<NavigationBarItem> = repo.getBottomTabs()
            add(
                getName = { "Main-CustomUi" },
                block = {
                    when (customUIUseCase.getWelcomePageBottomBar()) {
                        WelcomePageBottomBar.SingleLayer -> bottomTabs +
                            SingleLayerMiniprogramCategoryNavigationItem()

                        WelcomePageBottomBar.DoubleLayer -> bottomTabs +
                            TwoLayerMiniprogramCategoryNavigationItem()

                        WelcomePageBottomBar.Default -> bottomTabs +
                            CategoryNavigationItem()

                        WelcomePageBottomBar.None -> bottomTabs
                    }
                }
            )
        }.deferreds

    internal fun fetchBanners(scope: CoroutineScope, bannerConfig: BannerConfig) =
        CollectedAsyncScope(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null).apply {
            // The carousel count is read inside the IO task and converted with toInt before it is
            // wrapped.
            add(
                getName = { "Banners_CarouselCount" },
                block = { BannerCarouselCount(bannerConfig.getCarouselCount().toInt()) }
            )
        }.deferreds

    internal fun fetchCategories(scope: CoroutineScope) =
        CollectedAsyncScope(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null).apply {
            add(
                getName = { "Categories_NineGridPortal" },
                block = {
                    NineGridPortalLoadedEvent()
                }
            )
        }.deferreds

    internal fun fetchSalePages(scope: CoroutineScope) =
        CollectedAsyncScope(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null).apply {
            add(
                getName = { "SalePages_Items" },
                block = {
                    emptyList<AbstractWelcomePageItem>()
                }
            )
        }.deferreds

    internal fun fetchFeatures(scope: CoroutineScope) =
        CollectedAsyncScope(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null).apply {
            add(
                getName = { "Features_Features" },
                block = { emptyList<AbstractWelcomePageItem>() }
            )
        }.deferreds

    internal fun fetchIntentPayload(scope: CoroutineScope, intentHandler: IntentHandler, intent: Intent) =
        CollectedAsyncScope(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null).apply {
            add(
                getName = { "IntentPayload_Payloads" },
                block = { emptyList<AbstractWelcomePageItem>() }
            )
        }.deferreds

    /**
     * Registers four independent tasks. The tour and custom-UI tasks put a PopupSpaceItem before
     * their items only when they have any, so an empty result adds nothing.
     */
    internal fun fetchPopups(scope: CoroutineScope) =
        CollectedAsyncScope(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null).apply {
            add(
                getName = { "Popups_Campaigns" },
                block = {
                    val popups = repo.getPopups()
                    addAll(popups)
                }
            )
            // After adding the member-event popups, the task also calls notifyPopupShow on the
            // same fetched list.
            add(
                getName = { "Popups_MemberEventActivity" },
                block = {
                    val memberEventActivityPagePopups = repo.fetchMemberEventActivityItem()
                    addAll(memberEventActivityPagePopups)
                    memberEventActivityPagePopups.notifyPopupShow()
                }
            )
            add(
                getName = { "Popups_TourActivity" },
                block = {
                    val tourActivityPagePopups = repo.fetchTourActivityItem()
                    if (tourActivityPagePopups.isNotEmpty()) {
                        add(AbstractWelcomePageItem.PopupSpaceItem)
                        addAll(tourActivityPagePopups)
                    }
                }
            )
            add(
                getName = { "Popups_CustomUi" },
                block = {
                    val customPopups = customUIUseCase.getHomePagePopupItems()
                    if (customPopups.isNotEmpty()) {
                        add(AbstractWelcomePageItem.PopupSpaceItem)
                        addAll(customPopups)
                    }
                }
            )
        }.deferreds

    internal fun fetchSettings(scope: CoroutineScope) =
        CollectedAsyncScope(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null).apply {
        }.deferreds

    internal fun fetchHomeSections(scope: CoroutineScope) =
        CollectedAsyncScope(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null).apply {
        }.deferreds

    // Supervised, so one failing background request does not cancel the others
    internal fun fetchInBackground(scope: CoroutineScope) =
        CollectedAsyncScope(Dispatchers.IO + SupervisorJob(), CoroutineStart.DEFAULT, true, scope, null).apply {
        }.deferreds

    internal fun fetchNavigation(scope: CoroutineScope) =
        CollectedAsyncScope(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null).apply {
            // Pairs the bottom-bar kind with the home navigation, so one task returns both values.
            add(
                getName = { "Navigation_HomeItems" },
                block = {
                    customUIUseCase.getWelcomePageBottomBar() to customUIUseCase.getHomePageNavigation()
                }
            )
        }.deferreds

    internal fun fetchFooter(scope: CoroutineScope) =
        CollectedAsyncScope(Dispatchers.IO + SupervisorJob(), CoroutineStart.DEFAULT, true, scope, null).apply {
        }.deferreds

    // Logs every failed result and keeps the first failure as a partial error
    internal suspend fun Collection<Deferred<Result<*>>>.awaitAndCollectErrors() {
        // This local list shadows the errors property, which is why the property is reached
        // through this@WelcomeViewModel below.
        val errors = mutableListOf<Throwable>()
        // awaitAll itself throws if a deferred failed with an exception, so only failures wrapped
        // in a Result are gathered here. For example, results of ok, failure A and failure B log
        // both A and B and record a PartialFailure of A.
        awaitAll().map { result -> result.onFailure { e -> errors.add(e) } }
        if (errors.isNotEmpty()) {
            errors.forEach { e ->
                Log.e("welcomepage", e.message, e)
            }
            this@WelcomeViewModel.errors.add(WelcomePageResult.PartialFailure(errors.first()))
        }
    }

    /**
     * Copies the profile into global AppConfig fields and several settings stores. The app key is
     * assigned before it is recorded with the current key source.
     */
    internal suspend fun applyAppProfile() {
        val appProfileResponse = repo.getAppProfile()

        appProfileResponse.run {
            AppConfig.appKey = appKey
            AppKeyRecorder().record(appKey, AppKeySource.current())
            AppConfig.webPageConfig.showWebPageIcon = showWebPageIcon
            AppConfig.webPageConfig.isWebUrlEnabled = isWebUrlEnabled
            AppConfig.webPageConfig.allWebUrl = allWebUrl
            AppConfig.webPageConfig.domainName = domainName
            app.config.AppSettings.setPayments(payments)
            app.config.ProductRecommendationConfigPrefs(repo.context).settingId = recommendationSettingId
            AppConfig.fbFanPageConfig.isFBFanPageWebView = isFbFanPageEnabled
            AppConfig.profileOption = profileOption
            AppConfig.soldOutTypeConfig.soldOutType = soldOutType
            AppConfig.addMultipleQuantitiesConfig.isEnableAddMultipleQuantities = isAddMultiple
            AppConfig.memberConfig.isAllowSqEc = isAllowSqEc
            AppConfig.shoppingCartWebViewConfig.showTelephone = showTelephone
            AppConfig.shoppingCartWebViewConfig.showPageTitle = showPageTitle
            run {
                val groupNameShown =
                    showGroupName
                AppConfig.shoppingCartWebViewConfig.showGroupName = groupNameShown
            }
            SystemSettings.getInstance(repo.context).useSystemLocale = useSystemLocale
            run {
                val sharePrefs = SharePrefsHelper.getInstance(repo.context)
                // The PX services are stored as JSON, and a null from toJson is written as an
                // empty string. commit writes synchronously, so the value is stored before the
                // next line runs.
                val json = ApiUrls.gson.toJson(pxServices)
                sharePrefs.getPreferences().edit().putString(
                    "com.torlanix.shareprefs.px.service",
                    json ?: ""
                ).commit()
            }
            // Each store gets its own instance built from the repo's context, and the values are
            // set through its properties.
            CartSettings(repo.context).apply {
                isCartConnectEnabled = cartConnectEnabled
                isWebViewCartEnabled = webViewCartEnabled
                isChannelEnabled = channelEnabled
                // Both values come from talmeRiaSetting. Icon style and show type are stored
                // through their value fields.
                isTalmeRiaEnable = talmeRiaSetting.isEnableTalmeRia
                talmeRiaIconStyle = talmeRiaSetting.iconStyle.value
                talmeRiaShowType = talmeRiaSetting.showType.value
            }
            ShoppingCartWebViewConfig(repo.context).apply {
                isProxyRequestCheckoutHeader = proxyRequestCheckoutHeader
                requestCheckoutUrlContains = requestCheckoutUrl
            }
            // The floating cart button is shown only when the display modes contain the INLINE
            // mode's value.
            AppConfig.shoppingCartWebViewConfig.shouldShowShoppingCartFab =
                cartDisplayModes.contains(CartDisplayMode.INLINE.value)

            SellerCartConfig(repo.context).apply {
                isSellerCartEnabled = sellerCartEnabled
                isSellerShoppingApiEnabled = sellerShoppingApiEnabled
            }
        }
    }

    /**
     * Read-only accessors that let code outside the class reach the two constructor dependencies.
     */
    internal val repository: WelcomePageRepo get() = repo

    internal val customUiUseCase: ConfigRepository get() = customUIUseCase

    /** The load's failure, or its first partial failure; posted once the load ends. */
    internal val errorEvent = LiveDataSource<WelcomePageResult>()

    /** Posted when the load has finished (also after an [errorEvent] with a partial failure). */
    internal val loadCompleted = LiveDataSource<Unit>()

    /** Whether a member is logged in, for the badges of the next screen. */
    internal val badgeState = LiveDataSource<Boolean>()

    /** Starts the welcome load in [viewModelScope]; see [FetchDataContinuation] for its steps. */
    fun fetchData(logErrors: Boolean, settings: CensorSetting, dataSource: DataSource, intent: Intent, activity: ActivityHolder) {
        // The Job is kept so that loadPagesAndPostError can cancel the whole load.
        loadJob = viewModelScope.launch {
            FetchDataContinuation(logErrors, this@WelcomeViewModel, settings, dataSource, intent, activity).invoke(this)
        }
    }

    /** Stores the shop's app profile before anything else reads the settings. */
    internal suspend fun updateAppSetting() = applyAppProfile()

    /** Waits for [tasks]; their failures become a partial failure in [errors]. */
    internal suspend fun hintWhenFail(tasks: Collection<Deferred<Result<*>>>) = tasks.awaitAndCollectErrors()

    /** Waits for [tasks]; the first failure stops the load. */
    internal suspend fun awaitPriorityTasks(tasks: Collection<Deferred<Result<*>>>) {
        // awaitAll waits for the whole group first. getOrThrow then checks the results in
        // collection order and throws the first failed one, which ends the caller.
        tasks.awaitAll().forEach { it.getOrThrow() }
    }

    /**
     * Shared builder for the task groups. It uses the IO dispatcher and default start, and the
     * group is supervised only when asked, as the background groups do.
     */
    private fun group(scope: CoroutineScope, supervised: Boolean = false, fill: CollectedAsyncScope.() -> Unit) =
        CollectedAsyncScope(Dispatchers.IO, CoroutineStart.DEFAULT, supervised, scope, null).apply(fill).deferreds

    /** Remote config and custom UI, which later groups read. */
    internal fun createInitialTasks(scope: CoroutineScope) = group(scope) {
        CollectRemoteConfigLambda(this@WelcomeViewModel)(this)
        CustomUiConfigLambda(this@WelcomeViewModel)(this)
    }

    /**
     * The censor tasks receive the settings passed to fetchData and are built without the
     * supervised flag.
     */
    internal fun executeCensorTasks(scope: CoroutineScope, settings: CensorSetting) = group(scope) {
        CensorTasksLambda(settings, this@WelcomeViewModel)(this)
    }

    /** Welcome-page settings (CMS theme, static settings…) and PX retail stores. */
    internal fun createPriorityTasks(scope: CoroutineScope) = group(scope) {
        CollectedAsyncBlock(this@WelcomeViewModel)(this)
    }

    /** The bottom tabs. */
    internal fun createPriorityExtraTasks(scope: CoroutineScope) = fetchMainTabs(scope)

    /**
     * Bottom bar and navigation in one task, awaited through hintWhenFail, so a failure is only
     * recorded.
     */
    internal fun createHintedTasks(scope: CoroutineScope) = fetchNavigation(scope)

    /** Currency rates, download block list, external browsers and the recommendation config. */
    internal fun createHintedExtraTasks(scope: CoroutineScope) = group(scope) {
        WelcomeCollectLambda(this@WelcomeViewModel)(this)
    }

    internal fun createHintedLateTasks(scope: CoroutineScope) = fetchPopups(scope)

    /**
     * The two groups' deferreds are joined into one collection, so a single wait covers both
     * banners and categories.
     */
    internal fun createHintedFinalTasks(scope: CoroutineScope) =
        fetchBanners(scope, BannerConfig(repo.context)) + fetchCategories(scope)

    /** Resolves the dynamic link [intent] carries into [deepLinkUri]. */
    internal fun createIntentTasks(scope: CoroutineScope, dataSource: DataSource, intent: Intent) = group(scope) {
        add(getName = { "Intent_DeepLink" }, block = {
            if (dataSource.hasLink(intent)) {
                // The task suspends until the resolve callback resumes the continuation. Without a
                // link, the task returns whatever deepLinkUri already holds, possibly null.
                deepLinkUri = suspendCoroutine<Uri> { continuation ->
                    dataSource.resolve(intent, UriResultCallback(continuation))
                }
            }
            deepLinkUri
        })
    }

    /** Push-token registration. */
    internal fun createBackgroundTasks(scope: CoroutineScope) = group(scope, true) {
        LaunchRegisterLambda(this@WelcomeViewModel)(this)
    }

    /** Logout check and member data refresh. */
    internal fun createBackgroundExtraTasks(scope: CoroutineScope) = group(scope, true) {
        CollectLoginLambda(this@WelcomeViewModel)(this)
    }

    /**
     * Supervised like the other background groups built here, so one failing task does not cancel
     * the others.
     */
    internal fun createBackgroundFinalTasks(scope: CoroutineScope) = group(scope, true) {
        CollectViewModelLambda(this@WelcomeViewModel)(this)
    }

    internal suspend fun loadBadgeStateFromLoginState() {
        // Reads the login state from cookies and posts it. postValue lets this run off the main
        // thread.
        badgeState.postValue(CookieUtils.isLoggedIn(repo.context))
    }

}
