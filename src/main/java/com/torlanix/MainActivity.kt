/*
 * Runs the main screen's start-up and the checks that gate its dialogs. onCreate routes the
 * launching intent to the first matching handler and installs the shop fragment. It also starts
 * the referral, push-profile upgrade, announcement and forced-logout, first-download and LINE
 * requests. onResume re-queries app status, the CMS header and VIP info, then runs either the
 * forced login or the coupon sync. Each check sets a ...Checked flag or adds an event on the
 * shared ViewModelHolder and calls refresh(); the activity observes that holder's LiveData with
 * itself as listener. Requests go through addDisposable, except the coupon sync, whose disposables
 * live in CyteRoShareChecker and are cleared in onPause.
 */
package com.torlanix

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.torlanix.activity.RetrofitActivity
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.base.utils.RequestSource
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.data.model.line.LineFrRequestBody
import com.torlanix.data.model.notify.NotifyProfile
import com.torlanix.data.model.notify.NotifyProfileReturnCode
import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppAnnouncementQuery
import com.torlanix.graphql.api.AppEnableStatusQuery
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery
import com.torlanix.graphql.api.CouponListQuery
import com.torlanix.graphql.api.CyteRoListQuery
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.popupad.PopupAd
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.wallet.WalletLauncherActivityStore
import appmodule.AppModule
import config.NyConfigV2
import dialog.AnnouncementDialogHelper
import dialog.ForceLogoutDialogHelper
import dialog.ForceLogoutItem
import dialog.ForceLogoutVersionComparator
import app.cytero.CouponListMapper
import appstart.AnnouncementAndForceLogout
import cytero.CouponListSubscriber
import app.cytero.CyteRoDetailListMapper
import cytero.CyteRoListSubscriber
import cytero.CyteRoShareChecker
import app.cytero.PromotionSharePrefs
import cytero.CyteRoShareState
import ext.RxExt
import hometag.HomeTagView
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import level.MemberLevel
import app.observers.LiveDataSource
import login.ForceLoginSetting
import login.LoginManager
import login.LoginStateTracker
import main.AnnouncementMapper
import app.core.AppUpdateListener
import app.core.AnnouncementAndLogoutZipper
import main.ApiSchedulerHelper
import app.core.ShopStatusOrVipSettingsMapper
import main.CmsHeaderMapper
import app.core.IntentHandlerRule
import app.core.OpenLinkTask
import main.DefaultIntentAction
import app.ui.helpers.DialogCallback
import main.ForceLogoutMapper
import main.ForceUpdateCancelListener
import main.ForceUpdateClickListener
import app.core.PreferenceStore
import main.InstantDestinationHandler
import app.core.BrivaNorBadgeState
import main.IntentHandlerComparator
import app.core.PendingFlag
import app.core.MainBackPressHandler
import main.MainActivityListener
import main.MainEventListener
import app.core.LiveDataObserver
import app.core.PushNotificationRouter
import main.MainNavigator
import main.MainRepository
import main.MainUiState
import app.core.NotifyMessageTask
import main.OptionalUpdateClickListener
import main.OptionalUpdateDismissListener
import main.PreferenceHelper
import app.core.NotifyProfileMapper
import app.core.RouteIntentTask
import main.ReferralResultMapper
import app.core.ParseIntentUriTask
import main.WalletClickHelper
import menu.OptionsMenuHelper
import migration.AppComponents
import notification.NotificationSetting
import notify.NotifyType
import permission.PermissionRequester
import prefs.DefaultPrefs
import prefs.MainPreferences
import rx.SubscriberBase
import scheduler.RxSchedulers
import settings.LineFrCodeStore
import settings.ModuleType
import settings.RefreshCallback
import tracking.AppTracker
import tracking.LegacyAppTracker
import update.BackPressHelper
import update.UpdateChecker
import utils.LoginHelper
import utils.SchedulerTransformer
import viewmodel.MainViewModel
import wallet.WalletIntentHandler
import wallet.WalletLauncher
import wallet.WalletLauncherProvider

/**
 * As MainEventListener it receives the events ViewModelHolder raises. RetrofitActivity supplies
 * addDisposable, which holds every request below except the coupon-sync ones.
 */
class MainActivity : RetrofitActivity(), MainEventListener {

    companion object {
        const val defaultRequestCode = 0

        /** Play's update manager in place of the store's (Play Core's FakeAppUpdateManager for the tests and the start). */
        @JvmField
        var updateManagerOverride: AppUpdateManager? = null

        /**
         * Offers "update" and a dismiss choice. The same OptionalUpdateDismissListener handles
         * both the negative button and a back or outside cancel, so both paths end the same way.
         */
        @JvmStatic
        fun showOptionalUpdateDialog(
            from: MainActivity, serverVer: String, webLink: Boolean?,
            dialogBuilder: AlertDialog.Builder, ws: UpdateChecker
        ) {
            dialogBuilder.setPositiveButton(
                R.string.announcement_go_update,
                OptionalUpdateClickListener(from, webLink, ws, serverVer)
            ).setNegativeButton(
                R.string.cytero_dialog_promotion_i_know,
                OptionalUpdateDismissListener(from)
            ).setTitle(R.string.announcement_update_title)
                .setOnCancelListener(OptionalUpdateDismissListener(from))
                .show()
        }

        /**
         * Unlike the optional dialog there is no negative button: the only choices are the update
         * button and cancelling, which goes to ForceUpdateCancelListener.
         */
        @JvmStatic
        fun showForceUpdateDialog(
            from: MainActivity, serverVer: String, webLink: Boolean?,
            dialogBuilder: AlertDialog.Builder, ws: UpdateChecker
        ) {
            dialogBuilder.setPositiveButton(
                R.string.announcement_go_update,
                ForceUpdateClickListener(from, webLink, ws, serverVer)
            )
                .setTitle(R.string.announcement_fore_update_title)
                .setOnCancelListener(ForceUpdateCancelListener(from))
                .show()
        }
    }

    lateinit var viewModel: MainViewModel

    lateinit var mainState: ViewModelHolder
    /**
     * Lazy, so updateManagerOverride is read only on first access; setting it after that point has
     * no effect on this activity.
     */
    val appUpdateManager by lazy { updateManagerOverride ?: AppUpdateManagerFactory.create(this) }
    @JvmField
    var launchState = PendingFlag()
    /**
     * True until the end of the first onResume. Later resumes use it to reset the check flags so
     * every gate is evaluated again.
     */
    var firstResume = true

    var announcementDialog: AnnouncementDialogHelper? = null
    var forceLogoutDialog: ForceLogoutDialogHelper? = null
    /**
     * Set once the forced-login event has been raised. It then keeps later resumes from running
     * the coupon sync and from raising the event again.
     */
    @JvmField
    var forceLoginShown = false
    var dialogShown = false

    lateinit var helper: PermissionHelper
    lateinit var preferences: SharedPreferences
    lateinit var cyteroTrigger: CyteRoShareChecker

    val apiRepository = MainRepository()

    var popupAd: PopupAd? = null

    lateinit var optionsMenuHelper: OptionsMenuHelper

    /**
     * Reloaded from preferences on every onResume before it is read.
     */
    var notificationPermissionRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before the layout is set, so it is in place even when onCreate finishes early
        // for a non-root task.
        BackPressHelper.register(this, MainBackPressHandler(this, 0))

        setContentView(R.layout.activity_main)

        // The field is MainPreferences and holds lastUpgradedAppVersion and the
        // notification-permission flag. The local named preferences further down is DefaultPrefs
        // and shadows it inside that block.
        preferences = MainPreferences(this)

        // Built directly rather than through ViewModelProvider. A configuration change therefore
        // starts with a fresh holder, while viewModel below is the retained instance.
        mainState = ViewModelHolder()
        helper = PermissionHelper(
            PermissionRequester(
                this
            )
        )

        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)

        // Register each listener
        LiveDataObserver.observeLiveData(
            this, 0,
            viewModel.mainEvent.value as LiveDataSource<*>, this
        )
        // All ten observers share this activity as listener and differ only by the integer passed
        // second. Each cast to LiveDataSource throws at runtime if the holder's LiveData is of
        // another type.
        LiveDataObserver.observeLiveData(
            this, 1,
            mainState.dialogEvent.value as LiveDataSource<*>, this
        )
        LiveDataObserver.observeLiveData(
            this, 2,
            mainState.loginEvent.value as LiveDataSource<*>, this
        )
        LiveDataObserver.observeLiveData(
            this, 3,
            mainState.announcementEvent.value as LiveDataSource<*>, this
        )
        LiveDataObserver.observeLiveData(
            this, 4,
            mainState.forceLogoutEvent.value as LiveDataSource<*>, this
        )
        LiveDataObserver.observeLiveData(
            this, 5,
            mainState.updateEvent.value as LiveDataSource<*>, this
        )
        LiveDataObserver.observeLiveData(
            this, 6,
            mainState.notificationEvent.value as LiveDataSource<*>, this
        )
        LiveDataObserver.observeLiveData(
            this, 7,
            mainState.couponShareEvent.value as LiveDataSource<*>, this
        )
        LiveDataObserver.observeLiveData(
            this, 8,
            mainState.popupAdEvent.value as LiveDataSource<*>, this
        )
        LiveDataObserver.observeLiveData(
            this, 9,
            mainState.vipEvent.value as LiveDataSource<*>, this
        )

        // Runs on every creation, restored or not, and does nothing when no migrator is
        // configured.
        val migrator = AppComponents.getInstance().migrator
        migrator?.migrate()
        // Intent routing, fragment set-up, home tag and referral run only on a fresh start. On
        // recreation the fragment manager restores the fragment and walletLauncher stays null.
        if (savedInstanceState == null) {
            val launcher = walletStore.createLauncher()
            walletLauncher = launcher
            val walletHandler = WalletIntentHandler(launcher)

            findViewById<NyBottomNavigationView?>(R.id.bottom_navigation_view)
                ?.setOnWalletPageClickListener(WalletClickHelper.WalletPageClickListener(launcher))

            // Holds the activity through a WeakReference, so each task built from it must check
            // that activity.activity is still set.
            val activity = PushNotificationRouter(WeakReference(this))

            val iActions: Intent? = this.intent

            val hostActions: List<BrivaNorBadgeState> = listOf(walletHandler)

            val hasInstantDestination = if (activity.activity != null) {
                iActions?.extras?.containsKey("instantDestination") ?: false
            } else {
                false
            }

            // The map applies only to the six pairs, each wrapped as an IntentHandlerRule from its
            // condition and task. The wallet handler is added unwrapped. Order in this list does
            // not decide priority, because the comparator below re-sorts it.
            val intentActions: MutableList<BrivaNorBadgeState> = (hostActions + listOf(
                Pair(
                    iActions?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.fdl") ?: false,
                    OpenLinkTask(activity, iActions?.dataString)
                ),
                Pair(
                    iActions?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.appslink") ?: false,
                    OpenLinkTask(activity, iActions?.dataString)
                ),
                Pair(
                    iActions?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.pushscheme") ?: false,
                    RouteIntentTask(iActions, activity)
                ),
                Pair(
                    iActions?.scheme?.isNotEmpty() == true,
                    ParseIntentUriTask(iActions, activity)
                ),
                Pair(
                    iActions?.extras?.containsKey("com.torlanix.gcm.notify.message") ?: false,
                    NotifyMessageTask(iActions?.extras ?: Bundle(), activity)
                ),
                Pair(
                    hasInstantDestination,
                    InstantDestinationHandler(activity)
                )
            ).map { IntentHandlerRule(it) }).toMutableList()

            // After sorting, the first entry whose canHandle accepts the intent wins, so two true
            // conditions never both run.
            intentActions.sortWith(IntentHandlerComparator())

            val strategy = intentActions.firstOrNull { action ->
                action.canHandle(iActions)
            }
            // The chosen handler returns a callable whose result must be a Boolean, or the cast
            // throws. With no match, DefaultIntentAction supplies the value. The result then
            // decides the broadcast flag and whether the referral step is skipped.
            val setter = (strategy?.handle(iActions) ?: DefaultIntentAction.INSTANCE).invoke() as Boolean

            // When the router's wrapper has no value, the flag is not written here.
            val wv = activity.wrapper.value
            if (wv != null) {
                PreferenceHelper.putBoolean(wv.sharedPreferences, "com.ecouponshare.broadcast", setter)
            }

            walletLauncher?.setOnLaunchedListener(MainBackPressHandler(this, 1))

            // A true broadcast flag survives only for launches marked as coming from the welcome
            // page; any other launch resets it to false. The flag is stored in DefaultPrefs.
            val preferences = DefaultPrefs.get(this)
            if (!intent.getBooleanExtra(
                    "com.torlanix.welcomepageactivity.from.welcomepage",
                    false
                )
                && preferences.contains("com.ecouponshare.broadcast")
                && preferences.getBoolean("com.ecouponshare.broadcast", false)
            ) {
                PreferenceHelper.putBoolean(preferences, "com.ecouponshare.broadcast", false)
            }

            // A second MainActivity on top of an existing task closes at once. Calling finish() in
            // onCreate skips onStart and onResume, so the fields left unset below are never read
            // by them.
            if (!isTaskRoot) {
                finish()
                return
            }

            val shopMainFragmentV2 = ShopMainFragmentV2()
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, shopMainFragmentV2)
                .commitAllowingStateLoss()
            // Runs the replace transaction now, so the shop fragment is attached before the home
            // tag view is added over it.
            supportFragmentManager.executePendingTransactions()
            if (NyConfigV2
                    .isHomeTagEnabled()
            ) {
                // Full width, own height, bottom edge pinned to the parent, so the tag sits along
                // the bottom of the root ConstraintLayout.
                val params =
                    ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomToBottom = ConstraintSet.PARENT_ID
                    }
                val rootView = findViewById<ConstraintLayout>(R.id.activity_main_root_view)
                val homeTag = HomeTagView(
                    this,
                    viewFrom = getString(R.string.fa_home)
                )

                rootView.addView(homeTag, params)
            } else {
                // With the home tag disabled there is nothing to wait for, so that gate is marked
                // done immediately.
                mainState.homeTagChecked = true
                mainState.refresh()
            }

            // When the intent handler returned true the referral step is skipped entirely and its
            // gate is opened.
            if (setter) {
                mainState.referralChecked = true
                mainState.refresh()
            } else {
                val refreshCallback = RefreshCallback(this)
                // The code is sent only for a logged-in member who has a stored referral code;
                // anyone else passes the gate at once.
                val shouldProc = (LoginManager.isLogin()
                        && refreshCallback.hasReferralCode())
                if (shouldProc) {
                    val notificationEnabled = NotificationSetting(this).isEnabled()
                    // Sends the member GUID, shop, referrer, code, current notification setting
                    // and referral type. DialogAction receives the mapped result; this branch
                    // leaves referralChecked to that subscriber.
                    val refresh = TorlaNixApiClientV2
                        .insertEmployeeReferralCode(
                            PreferenceStore().getGuid(),
                            NyConfigV2.shopId,
                            refreshCallback.referrerId,
                            refreshCallback.getReferralCode(),
                            notificationEnabled,
                            refreshCallback.getReferralType(),
                            RequestSource.Type.EMPLOYEE_REFERRAL_CODE.value
                        )
                        .map(ReferralResultMapper.INSTANCE)
                        .subscribeWith(DialogAction(this, refreshCallback))
                    addDisposable(refresh)
                } else {
                    mainState.referralChecked = true
                    mainState.refresh()
                }
            }
        }

        // From here on everything runs on each creation, restored or not, but not when the
        // activity finished itself above.
        LoginStateTracker.reset(null)

        // Owns the coupon-sync request flags, the last-trigger preferences and the disposables
        // that triggerCouponSync and onPause use.
        cyteroTrigger = CyteRoShareChecker(
            PromotionSharePrefs(this),
            MainActivityListener(this, 0)
        )

        this.navigator = MainNavigator(this)

        // Play reports whether an update is available; AppUpdateListener starts the flexible flow.
        appUpdateManager.appUpdateInfo.addOnSuccessListener(AppUpdateListener(this, 1))

        val toolBar: Toolbar = this.findToolbar(R.id.activity_main_toolbar)
        // Removes the start gap next to the navigation icon; the call below also zeroes the start
        // inset and keeps the end inset as it is.
        toolBar.setContentInsetStartWithNavigation(0)

        // Set the contentInsetStart and contentInsetEnd values
        toolBar.setContentInsetsRelative(
            0,
            toolBar.contentInsetEnd
        )

        this.setSupportActionBar(toolBar)
        // Prefers the installed package's versionName and falls back to the configured app version
        // when it is null or the package lookup fails.
        val appVersionName: String = try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            pInfo.versionName ?: NyConfigV2.appVersion
        } catch (e: PackageManager.NameNotFoundException) {
            NyConfigV2.appVersion
        }

        val sharedPreferences = PreferenceStore()
        // initPreferences is called only when the store has none. The !! below relies on that call
        // leaving preferences set.
        if (sharedPreferences.preferences == null) {
            sharedPreferences.initPreferences()
        }

        // The push-profile upgrade runs only for an installation that already has a GUID stored.
        if (sharedPreferences.preferences!!.contains("com.torlanix.app.guid")) {
            // Zero when nothing is stored, which the check below treats as "never upgraded".
            val relevantVerCode = preferences.getInt("lastUpgradedAppVersion", 0)
            try {
                val pInfo = packageManager.getPackageInfo(packageName, 0)
                val currentVerCode = pInfo.versionCode

                // Make sure when upgrading we are only executing once
                if (relevantVerCode <= 0 || relevantVerCode < currentVerCode) {
                    val guid = sharedPreferences.getGuid()
                    addDisposable(
                        TorlaNixApiClient.apiServices.memberService
                            .getAllAppPushProfileDataFromReplica(guid)
                            .compose(SchedulerTransformer())
                            .flatMap(NotifyProfileMapper(this, relevantVerCode, currentVerCode) as Function<NotifyProfileReturnCode, Flowable<ReturnCode>>)
                            .subscribeWith(object : SubscriberBase<ReturnCode>() {
                                // The version is stored only when a ReturnCode arrives. A run that
                                // emits nothing leaves the old value, so the upgrade is tried
                                // again on the next launch.
                                override fun onNext(t: ReturnCode) {
                                    val editor = preferences.edit()
                                    editor.putInt("lastUpgradedAppVersion", currentVerCode)
                                    editor.apply()
                                }
                            })
                    )
                } else {
                    // Also covers a stored value above the installed one, which is overwritten
                    // with the lower installed code.
                    val editor = preferences.edit()
                    editor.putInt("lastUpgradedAppVersion", currentVerCode)
                    editor.apply()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }

        val shopId = NyConfigV2.shopId
        val isLogin = LoginManager.isLogin()
        val androidVersion = "Android_${Build.VERSION.SDK_INT}"

        // zip emits only when both sides have produced a value. If either request fails, onNext
        // never runs and announcementChecked is not set from here.
        val combined = Flowable.zip(
            TorlaNixApiClient
                .queryCdn(
                    AppAnnouncementQuery(
                        shopId,
                        "Android",
                        appVersionName,
                        androidVersion
                    )
                )
                .observeOn(Schedulers.computation())
                .map(AnnouncementMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread()),
            if (isLogin) {
                TorlaNixApiClient
                    .query(
                        AppForcedLogoutVersionListQuery(
                            shopId
                        )
                    )
                    .observeOn(Schedulers.computation())
                    .map(ForceLogoutMapper.INSTANCE)
                    .observeOn(AndroidSchedulers.mainThread())
            } else {
                // Logged-out users never get a forced logout, so an empty list stands in for the
                // query and zip still emits.
                Flowable.just(ArrayList<ForceLogoutVersion>())
            },
            AnnouncementAndLogoutZipper
        )

        addDisposable(
            combined.subscribeWith(object : SubscriberBase<AnnouncementAndForceLogout>() {
                override fun onNext(result: AnnouncementAndForceLogout) {
                    var hasForceLogout = true
                    mainState.announcementChecked = true
                    // With no announcements, the stored announcement actions key is removed.
                    // commit writes it synchronously before the force-logout handling.
                    if (result.announcements.size > 0) {
                        announcementDialog =
                            AnnouncementDialogHelper(
                                this@MainActivity, mainState,
                                DialogCallback(
                                    this@MainActivity, 0
                                )
                            )
                        announcementDialog?.show(result.announcements, 0)
                    } else {
                        val announcementSetting = DefaultPrefs.get(this@MainActivity)
                        val editor = announcementSetting.edit()
                        editor.remove("com.announcementsharepreferences.actions")
                        editor.commit()
                    }

                    if (result.forceLogoutVersions.size > 0) {
                        val dialog = ForceLogoutDialogHelper(
                            this@MainActivity, AppModule.getInstance().versionProvider(), mainState,
                            DialogCallback(
                                this@MainActivity, 1
                            )
                        )
                        forceLogoutDialog = dialog

                        val force = ArrayList<ForceLogoutItem>()
                        for (item in result.forceLogoutVersions) {
                            val logoutItem = ForceLogoutItem()
                            logoutItem.version = item.Version
                            logoutItem.message = item.Message
                            // Each entry keeps its parsed version numbers, so the comparisons
                            // below do not parse them again.
                            logoutItem.versionNumbers = dialog.parseVersion(logoutItem.version)
                            force.add(logoutItem)
                        }

                        // Sorting only matters with two or more entries. The loop takes the first
                        // match, so this order decides which message wins.
                        if (force.size > 1) {
                            force.sortWith(ForceLogoutVersionComparator(dialog))
                        }

                        val localVer = NyConfigV2.appVersion
                        // May be null and is still passed to parseVersion.
                        val serverVer: String? = dialog.versionProvider.getServerVersion()

                        val localVerInt: List<Int> = dialog.parseVersion(localVer)
                        val serverVerInt: List<Int> = dialog.parseVersion(serverVer)

                        // First entry whose version the local version has reached while the server version is still below it
                        var found: ForceLogoutItem? = null
                        for (item in force) {
                            val forceVerInt: List<Int> = item.versionNumbers
                            // The shorter version is padded with zeros. For example, 3.2 against
                            // 3.2.0 compares equal on all three parts.
                            val vv =
                                if (localVerInt.size > forceVerInt.size) localVerInt.size else forceVerInt.size

                            var localReached = true
                            // The first differing part decides the outcome. If every part is equal
                            // the loop ends with localReached still true, so an equal version
                            // counts as reached.
                            for (i in 0 until vv) {
                                val lv =
                                    if (dialog.hasIndex(localVerInt, i)) localVerInt[i] else 0
                                val sv =
                                    if (dialog.hasIndex(forceVerInt, i)) forceVerInt[i] else 0

                                if (lv == sv) {
                                    continue
                                }
                                localReached = lv > sv
                                break
                            }

                            if (localReached) {
                                // The same part-by-part comparison, this time between the server
                                // version and the entry.
                                val vvv: Int = if (serverVerInt.size > forceVerInt.size) {
                                    serverVerInt.size
                                } else {
                                    forceVerInt.size
                                }

                                var postpone = false
                                for (idx in 0 until vvv) {
                                    val lvv =
                                        if (dialog.hasIndex(serverVerInt, idx)) serverVerInt[idx] else 0
                                    val svv =
                                        if (dialog.hasIndex(forceVerInt, idx)) forceVerInt[idx] else 0

                                    if (lvv == svv) {
                                        continue
                                    } else {
                                        // postpone is true only when the server version is below
                                        // the entry. Example: local 3.2.0, entry 3.2 and server
                                        // 3.1.5 give reached (3=3, 2=2, 0=0) and postpone (3=3,
                                        // 1<2), so this entry is found.
                                        postpone = lvv < svv
                                        break
                                    }
                                }
                                if (postpone) {
                                    found = item
                                    break
                                }
                            }
                        }

                        // The message is stored only when the dialog has a mainState.
                        // hasForceLogout is reported only in this branch; with an empty version
                        // list no result is sent.
                        if (found != null) {
                            if (dialog.mainState != null) {
                                ViewModelHolder.forceLogoutMessage = found.message
                            }
                        } else {
                            hasForceLogout = false
                        }

                        dialog.listener?.onResult(hasForceLogout)
                    }

                    // Runs whether or not either dialog was created, so the holder re-evaluates
                    // with announcementChecked now set.
                    mainState.refresh()
                }
            })
        )

        val s = ApiSchedulerHelper.apply(
            TorlaNixApiClient.apiServices.shopService.getGetShopStaticSettingByGroupNameKey(
                shopId,
                "AppFirstDownload",
                "IsDisplay"
            )
        )

        addDisposable(s.subscribeWith(object : SubscriberBase<ShopStaticSettingByGroupNameKeyResponse?>() {
            override fun onNext(getShopStaticSettingByGroupNameKeyResponse: ShopStaticSettingByGroupNameKeyResponse?) {
                // The first-download flag is false only when the setting's value is exactly "0". A
                // null response, null data or any other value sets it true; commit writes
                // synchronously.
                if (getShopStaticSettingByGroupNameKeyResponse != null && getShopStaticSettingByGroupNameKeyResponse.data != null && "0" == getShopStaticSettingByGroupNameKeyResponse.data.value) {
                    val editor = DefaultPrefs.get(this@MainActivity).edit()
                    editor.putBoolean("com.is.show.firstdownload", false)
                    editor.commit()
                } else {
                    val editor = DefaultPrefs.get(this@MainActivity).edit()
                    editor.putBoolean("com.is.show.firstdownload", true)
                    editor.commit()
                }
            }
        }))

        // LINE fr section
        val lineFr = LineFrCodeStore(this)
        val frCode: String = lineFr.frCode
        // The code is cleared before the request is made, so it is sent at most once even if the
        // request fails.
        if (frCode.isNotEmpty()) {
            lineFr.frCode = ""

            val body = LineFrRequestBody(
                shopId,
                RequestSource.Type.LINE_FR.value,
                frCode
            )
            addDisposable(
                ApiSchedulerHelper.apply(
                    TorlaNixApiClientV2.webApiService
                        .sendLineFr(body)
                )
                    .subscribeWith(object : SubscriberBase<ReturnCode>() {
                        override fun onNext(returnCode: ReturnCode) {
                            // Do nothing
                        }

                        // Errors are swallowed, so a failed LINE request raises nothing and is not
                        // retried.
                        override fun onError(e: Throwable) {
                        }
                    })
            )
        }
    }

    /**
     * Only versions 17 and 18 change anything; other values fall through. Each step also checks
     * oldVersion, so a call with oldVersion at or above the step, such as 17 and 17, leaves that
     * switch untouched. A null list or a missing type skips the step without error.
     */
    fun applyNotifyProfileUpgrades(
        oldVersion: Int,
        newVersion: Int,
        profileList: ArrayList<NotifyProfile>?
    ) {
        // Steps are applied oldest first: the recursion runs down to newVersion == oldVersion
        // before any step below executes. For example, old 16 and new 18 turns on TradesOrder
        // (17), then CyteRo (18). The recursion is newVersion - oldVersion frames deep, and an
        // oldVersion of 0 applies every step.
        if (oldVersion < newVersion) {
            applyNotifyProfileUpgrades(oldVersion, newVersion - 1, profileList)
        }
        when (newVersion) {
            17 -> if (oldVersion < 17) {
                profileList?.firstOrNull { it.type == NotifyType.TradesOrder.name }
                    ?.switchValue = true
            }

            18 -> if (oldVersion < 18) {
                profileList?.firstOrNull { it.type == NotifyType.CyteRo.name }
                    ?.switchValue = true
            }

            else -> {}
        }
    }

    /**
     * Runs from onResume when no forced login is pending. Every outcome ends in a subscriber
     * result, the Skipped result, or couponChecked being set directly.
     */
    fun triggerCouponSync() {
        val shouldRefresh = LoginHelper.isLoggedIn(this)
        if (shouldRefresh) {
            val trigger = cyteroTrigger
            // Both request flags are cleared here, before the checks below read them.
            trigger.cyteRoRequested = false
            trigger.couponRequested = false
            val sharePreferences = trigger.preferences.sharedPreferences
            // No stored trigger time counts as 0, so elapsed is the whole epoch time and the fetch
            // goes ahead.
            val lastTrigger = if (sharePreferences.contains("com.ecouponshare.last.trigger")) {
                sharePreferences.getLong("com.ecouponshare.last.trigger", 0L)
            } else {
                0L
            }
            // toHours truncates. 30 hours passes, 23 hours 59 minutes becomes 23 and is skipped. A
            // clock set back yields a negative count and also skips. This method does not write
            // the trigger time.
            val elapsed = System.currentTimeMillis() - lastTrigger
            // Fetch the coupon lists at most once a day, and only while no share is pending
            if (TimeUnit.MILLISECONDS.toHours(elapsed) >= 24L) {
                val broadcastPreferences = trigger.preferences.sharedPreferences
                // A missing broadcast flag counts as "no pending share".
                val notBroadcast = if (broadcastPreferences.contains("com.ecouponshare.broadcast")) {
                    !broadcastPreferences.getBoolean("com.ecouponshare.broadcast", false)
                } else {
                    true
                }
                if (notBroadcast) {
                    if (NyConfigV2.isModuleEnabled(ModuleType.CyteRo) && !trigger.cyteRoRequested) {
                        val flowable = TorlaNixApiClient.queryCdn(CyteRoListQuery(NyConfigV2.shopId))
                            .observeOn(Schedulers.computation())
                            .map(CyteRoDetailListMapper.LIST_MAPPER)
                            .observeOn(AndroidSchedulers.mainThread())
                        trigger.disposables.compositeDisposable.add(
                            flowable.subscribeWith(CyteRoListSubscriber(trigger))
                        )
                    }
                    if (NyConfigV2.isCouponEnabled() && !trigger.couponRequested) {
                        val flowable = TorlaNixApiClient.queryCdn(CouponListQuery(NyConfigV2.shopId, "list"))
                            .observeOn(Schedulers.computation())
                            .map(CouponListMapper)
                            .observeOn(AndroidSchedulers.mainThread())
                        trigger.disposables.compositeDisposable.add(
                            flowable.subscribeWith(CouponListSubscriber(trigger))
                        )
                    }
                    // The subscribers report the result, so Skipped must not be sent as well. With
                    // both features off nothing was fetched, and Skipped is sent below.
                    if (NyConfigV2.isModuleEnabled(ModuleType.CyteRo) || NyConfigV2.isCouponEnabled()) return
                }
            }
            // Reached when too little time has passed, a share is pending, or neither coupon
            // feature is enabled.
            trigger.listener?.onResult(CyteRoShareState.Skipped)
        } else {
            // Logged-out users skip the sync, and the coupon gate opens at once.
            mainState.couponChecked = true
            mainState.refresh()
        }
    }

    lateinit var navigator: MainNavigator
    /**
     * Built during construction with this activity; the launcher itself is created only on a fresh
     * onCreate.
     */
    val walletStore: WalletLauncherProvider = WalletLauncherActivityStore(this)
    var walletLauncher: WalletLauncher? = null

    /**
     * Marks the home-tag gate as done.
     */
    override fun showLoading() {
        mainState.homeTagChecked = true
    }

    /**
     * Always reports LevelZero, whatever the member's actual state.
     */
    override fun getMemberLevel(): MemberLevel = MemberLevel.LevelZero

    override fun reset() {
        mainState.refresh()
    }

    /**
     * Queues the event on the holder; it is shown once the holder's checks allow it.
     */
    override fun setListener(event: ViewModelHolder.Event) {
        mainState.addEvent(event)
    }

    /**
     * The cast assumes the holder's stateEvent carries MainUiState values.
     */
    override fun observeState(): LiveData<MainUiState> {
        return mainState.stateEvent.value as LiveDataSource<MainUiState>
    }

    /**
     * Creates a new helper each time the menu is built. It adds no items here and returns true so
     * the menu is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        optionsMenuHelper = OptionsMenuHelper(0)
        return true
    }

    /**
     * Releases whichever tracker the configuration selects, matching the one chosen at this same
     * switch.
     */
    override fun onDestroy() {
        super.onDestroy()
        (if (NyConfigV2.useNewTracker()) AppTracker else LegacyAppTracker)
            .release()
    }

    public override fun onPause() {
        // clear disposes the pending coupon-sync requests but keeps the container usable, so the
        // next resume can add new ones.
        cyteroTrigger.disposables.compositeDisposable.clear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The cart badge refresh runs in lifecycleScope, so it is tied to this activity's
        // lifecycle.
        findViewById<NyBottomNavigationView?>(R.id.bottom_navigation_view)?.refreshCartBadge(lifecycleScope)

        // Later resumes reopen every gate so each check runs again. The home-tag gate is the
        // exception: it reopens only when the home tag is enabled, because nothing would close it
        // otherwise. resumeChecked and announcementChecked are not reset.
        if (!firstResume) {
            mainState.apply {
                appStatusChecked = false
                loginChecked = false
                homeTagChecked = !NyConfigV2.isHomeTagEnabled()
                couponChecked = false
                popupChecked = false
                vipChecked = false
                referralChecked = false
            }
        }

        addDisposable(
            TorlaNixApiClient
                .queryCdn(AppEnableStatusQuery(NyConfigV2.shopId, "Android"))
                .observeOn(Schedulers.computation())
                .map { ShopStatusOrVipSettingsMapper.shopStatus.apply(it) as ShopStatus }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SubscriberBase<ShopStatus>() {
                    override fun onNext(appStatus: ShopStatus) {
                        mainState.appStatusChecked = true
                        // Only a disabled status raises AppDisable; an enabled one just marks the
                        // gate done.
                        if (!appStatus.IsEnable) {
                            mainState.addEvent(ViewModelHolder.Event.AppDisable)
                        }
                        mainState.refresh()
                    }
                })
        )

        // Retried through RxExt.withRetry. Unlike the other requests here, this one does not touch
        // the holder's flags directly.
        addDisposable(
            RxExt.withRetry(
                RxSchedulers.ioToMain(
                    TorlaNixApiClient.queryCdn(
                        GetCmsHeaderQuery(
                            NyConfigV2.shopId
                        )
                    )
                )
            )
                .map(CmsHeaderMapper.INSTANCE)
                .subscribeWith(CmsHeaderSubscriber(this))
        )

        // The forced login happens only on the first resume, when it is enabled, required and not
        // yet shown. It marks both the login and coupon gates done and skips the coupon sync.
        if (firstResume && ForceLoginSetting.isEnabled() && ForceLoginSetting.isRequired() && !forceLoginShown) {
            forceLoginShown = true
            mainState.loginChecked = true
            mainState.couponChecked = true
            mainState.addEvent(ViewModelHolder.Event.ForceLogin)
        } else {
            // After a forced login, later resumes only open the coupon gate and never sync.
            if (!forceLoginShown) {
                mainState.loginChecked = true
                triggerCouponSync()
            } else {
                mainState.couponChecked = true
            }
        }

        // Set on every resume, including the first.
        mainState.resumeChecked = true

        notificationPermissionRequested = preferences.getBoolean(
            "com.torlanix.reuqest.post.notification.permission",
            false
        )
        // The permission event is raised only while notifications are off and the stored request
        // flag is still false; this method never writes that flag.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled() &&
            !notificationPermissionRequested
        ) {
            mainState.addEvent(ViewModelHolder.Event.NotificationPermission)
        }

        addDisposable(
            TorlaNixApiClientV2
                .getVIPMemberInfo(NyConfigV2.shopId)
                .map(ShopStatusOrVipSettingsMapper.vipSettings)
                .subscribeWith(VipInfoSubscriber(this))
        )

        // Runs after all the gate flags above are set. firstResume turns false only after this, so
        // the checks above still saw the first resume.
        mainState.refresh()
        firstResume = false
    }

    /**
     * Only calls super; nothing here stops or clears work.
     */
    override fun onStop() {
        super.onStop()
    }
}
