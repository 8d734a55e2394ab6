/*
 * Forwards each value from a LiveData to one UI or data target and reacts in a way that depends on
 * that target. Each public constructor stores its target along with a distinct integer code from 0
 * to 29. onChanged switches on that code, casts the target and the incoming item back to the types
 * that code expects, and then refreshes, redraws, tracks or navigates. No state is kept between
 * calls apart from the target. The one helper, brivaNorPreferences, serves the login branches. It
 * opens the member preferences and copies member entries over from the default preferences the
 * first time they are used.
 */
package app.observers2

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil

import app.config.AppConfig
import app.core.ClockProvider
import com.torlanix.R.string as StringRes2
import app.cytero.PromotionSharePrefs
import app.login.LoginTimestampSource
import app.member.session.ActivityRouteProvider
import com.torlanix.R.string as LoginStrings
import app.ui.helpers.KindNormalizer
import app.ui.observers.PromotionDiffAdapter
import app.ui.observers.PromotionDiffCallback
import app.ui.observers.PromotionTabItem

import com.torlanix.category.SalePageListFragment
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.PromotionTab
import com.torlanix.data.model.promotion.PromotionTabType
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.module.hotsale.HotSaleRankingFragment
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.module.login.main.LoginMainFragment
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.module.promotion.ui.list.PromoteTabFragment
import com.torlanix.module.promotion.ui.list.PromotionDiscountComingToEndListFragment
import com.torlanix.module.promotion.ui.list.PromotionDiscountCrmLoyaltyFragment
import com.torlanix.module.promotion.ui.list.PromotionDiscountNewestListFragment
import com.torlanix.module.promotion.ui.list.PromotionRegionDiscountListFragment
import com.torlanix.module.promotion.ui.v1.PromoteActivityDetailFragmentV2
import com.torlanix.module.promotion.ui.v3.salepagelist.PromoteSalePageListFragment
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.sku.RegularOrderTimesLayout
import com.torlanix.productbrand.list.BrandListFragment
import com.torlanix.px.main.PxShopMainFragment

import activityfinish.ActivityFinisher
import analytics.AnalyticsTracker
import brandfilter.BrandFilterResult
import couponscheme.CouponScheme
import couponticket.CouponTicketInfo
import t5.CouponTransferHost
import prefs.DefaultPrefs
import listeners.DismissListener as DialogDismissListener
import diffcallback.DiffCallback
import difflist.DiffListAdapter
import iteminfo.ItemInfo
import app.prefs.store.BrivaNorPrefs
import app.prefs.store.PreferencesProvider
import navargs.LazyRouteArgs
import offlinepay.OfflinePaymentAdapter
import app.prefs.PreferenceEntry
import app.prefs.PreferenceMigrator
import app.prefs.PreferenceValueType
import productcard.CmsBuyAgainEvent
import productcardview.ProductCardBindable
import productcardview.ProductCardViewHolder
import productlist.ProductListResponse
import com.torlanix.R.string as PromotionStrings
import regularorder.RegularOrderTimesItem
import shopmode.ShopMode
import tabdiff.TabDiffAdapter
import tabdiff.TabDiffCallback
import tabdiff.TabItem
import mg.TextOutputView
import app.observers.LiveDataSource as ViewModelHolder

/**
 * Observer that hands each value to one of several targets; the constructor used picks the target kind.
 */
class SwitchObserver private constructor(@JvmField val type: Int, @JvmField val target: Any?) :
    Observer<Any?> {

    /**
     * The integer passed to the private constructor is the only link to a branch in onChanged. A
     * new target kind needs a code no other constructor uses, plus a matching branch. Otherwise
     * its target is cast to the wrong type at runtime.
     */
    constructor(target: Context) : this(16, target)

    constructor(target: FrameLayout) : this(4, target)

    constructor(target: MediatorLiveData<*>) : this(23, target)

    constructor(target: DiffListAdapter) : this(20, target)

    constructor(target: SalePageListFragment) : this(1, target)

    constructor(target: CmsBuyAgainProductCardComponentView) : this(3, target)

    constructor(target: CouponMainFragment) : this(5, target)

    constructor(target: CouponProductFragment) : this(6, target)

    constructor(target: StoreCouponListFragment) : this(7, target)

    constructor(target: CouponTicketView) : this(8, target)

    constructor(target: HotSaleRankingFragment) : this(9, target)

    constructor(target: LoginMainActivity) : this(10, target)

    constructor(target: LoginChecksumFragment) : this(11, target)

    constructor(target: LoginRegisterFragment) : this(12, target)

    constructor(target: LoginMainFragment) : this(13, target)

    constructor(target: LoginPasswordFragment) : this(14, target)

    constructor(target: PromoteTabFragment) : this(15, target)

    constructor(target: PromoteActivityDetailFragmentV2) : this(17, target)

    constructor(target: PromoteSalePageListFragment) : this(18, target)

    constructor(target: ProductFirstScreenFragment) : this(22, target)

    constructor(target: RegularOrderTimesLayout) : this(24, target)

    constructor(target: BrandListFragment) : this(26, target)

    constructor(target: PxShopMainFragment) : this(28, target)

    constructor(target: TabDiffAdapter) : this(25, target)

    /**
     * Code 29 has no explicit branch; it is handled by the else branch of onChanged, which casts
     * the target to PromotionDiffAdapter.
     */
    constructor(target: PromotionDiffAdapter) : this(29, target)

    constructor(target: OfflinePaymentAdapter) : this(19, target)

    constructor(target: TextOutputView) : this(21, target)

    /**
     * Code 0 relays every item, including null, to the held source unchanged, so this observer can
     * chain one source onto another.
     */
    constructor(target: ViewModelHolder<*>) : this(0, target)

    constructor(target: CouponTransferHost) : this(2, target)

    constructor(target: ProductCardViewHolder<*>) : this(27, target)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(item: Any?) {
        // Every branch does unchecked casts of both target and item. A value of the wrong type for
        // the observed source fails here with ClassCastException rather than at observe time.
        when (this.type) {
            0 -> {
                val viewModelHolder = this.target as ViewModelHolder<Any?>
                viewModelHolder.postValue(item)
            }
            1 -> {
                val salePageListFragment = this.target as SalePageListFragment
                salePageListFragment.onRefresh()
            }
            // The item is ignored. A change only triggers a refresh of the host's flipper control,
            // and only when that control exists.
            2 -> {
                val couponTransferHost = this.target as CouponTransferHost
                val flipperControl = couponTransferHost.flipperControl
                if (flipperControl != null) {
                    flipperControl.refresh()
                }
            }
            3 -> {
                val cmsBuyAgainProductCardComponentView =
                    this.target as CmsBuyAgainProductCardComponentView
                // A non-null CmsBuyAgainEvent is required. The product id is sent as text, so an
                // id of 42 is tracked as "42", together with the product title and the card type's
                // enum name.
                val cmsBuyAgainEvent = item as CmsBuyAgainEvent
                val tracker =
                    AnalyticsTracker.getInstance()
                val label: String =
                    cmsBuyAgainProductCardComponentView.context.getString(StringRes2.fa_cms_buy_again_product)
                val salePageId = cmsBuyAgainEvent.product.id
                val salePageIdText: String = salePageId.toString()
                tracker.trackItemClick(
                    label,
                    salePageIdText,
                    cmsBuyAgainEvent.product.title,
                    cmsBuyAgainProductCardComponentView.cardType.name,
                    null,
                    null
                )
            }
            // The item is cast to Boolean? and then forced with !!. A null value throws instead of
            // leaving the view as it was. The assigned integers are the Android View visibility
            // values GONE (false) and VISIBLE (true).
            4 -> {
                val frameLayout = this.target as FrameLayout
                val isVisible = item as Boolean?
                frameLayout.visibility = if (!isVisible!!) {
                    8
                } else {
                    0
                }
            }
            // A null scheme is skipped. Otherwise the scheme's stop value picks a tab: "list"
            // selects tab 0, "myecoupon" tab 1 and "ecouponhistory" tab 2. Unknown values, and tab
            // indices the layout does not have, leave the selection unchanged.
            5 -> {
                val couponMainFragment = this.target as CouponMainFragment
                val couponScheme = item as CouponScheme?
                if (couponScheme != null) {
                    when (couponScheme.args.getStopByScheme()) {
                        "ecouponhistory" -> couponMainFragment.mTabLayout.getTabAt(2)?.select()
                        "list" -> couponMainFragment.mTabLayout.getTabAt(0)?.select()
                        "myecoupon" -> couponMainFragment.mTabLayout.getTabAt(1)?.select()
                    }
                }
            }
            // The item is ignored; any change just makes the product view model reload.
            6 -> {
                val couponProductFragment = this.target as CouponProductFragment
                couponProductFragment.productViewModel().refresh()
            }
            // Only list type 0 filters the feed. Type 1 shows it as received, and any other list
            // type shows nothing.
            7 -> {
                val storeCouponListFragment = this.target as StoreCouponListFragment
                val phpCouponList = item as PhpCouponList?
                if (phpCouponList != null) {
                    when (storeCouponListFragment.listType) {
                        0 -> {
                            val context = storeCouponListFragment.requireContext()
                            val sharePrefs = PromotionSharePrefs(context)
                            // Fails early when the view model is not initialized yet.
                            val couponViewModel = storeCouponListFragment.viewModel
                            // When the first-download feature is off, every coupon whose
                            // normalized kind is "appfirstdownload" is removed before the second
                            // filter runs. In that case the second filter keeps all remaining
                            // items.
                            if (!sharePrefs.isFirstDownloadCouponEnabled()) {
                                phpCouponList.feed = phpCouponList.feed.filterTo(ArrayList()) {
                                    KindNormalizer.normalize(it.coupon.kind) != "appfirstdownload"
                                }
                            }
                            // Second pass. Ordinary coupons are kept, and first-download coupons
                            // the user already took are kept. An untaken first-download coupon is
                            // kept only when no download record exists and now is within its
                            // window, both ends included. For example, with start 1000 and end
                            // 2000, a now of 1500 keeps it and 2001 drops it.
                            phpCouponList.feed =
                                phpCouponList.feed.filterTo(ArrayList()) { couponItem: PhpCouponItem ->
                                    if (KindNormalizer.normalize(couponItem.coupon.kind) != "appfirstdownload") {
                                        true
                                    } else if (couponItem.coupon.user_take_status) {
                                        true
                                    } else if (!sharePrefs.hasCouponFirstDownloadRecord()) {
                                        // The clock comes from ClockProvider, not System, so tests
                                        // can fix "now" for this window check.
                                        val now = ClockProvider.getInstance().currentTimeMillis()
                                        couponItem.start_date_timestamp <= now && now <= couponItem.end_date_timestamp
                                    } else {
                                        false
                                    }
                                }
                            // The filtered list is written back into phpCouponList.feed before
                            // display, so the same object holds the reduced feed for any later
                            // reader.
                            val feed = phpCouponList.feed
                            storeCouponListFragment.showCoupons(feed)
                        }
                        1 -> storeCouponListFragment.showCoupons(phpCouponList.feed)
                    }
                }
            }
            // The item must be a non-null CouponTicketInfo. The view is rebuilt from it on every
            // emission.
            8 -> {
                val couponTicketView = this.target as CouponTicketView
                val ticketInfo = item as CouponTicketInfo
                couponTicketView.setup(ticketInfo)
            }
            // The item is ignored; a change reloads the ranking view model.
            9 -> {
                val hotSaleRankingFragment = this.target as HotSaleRankingFragment
                hotSaleRankingFragment.rankingViewModel().refresh()
            }
            // Only a true value acts; false or null is ignored. Everything inside the try falls
            // back to the login router's next step if any exception is thrown, including a failure
            // while the lazy route args are resolved.
            10 -> {
                val loginMainActivity = this.target as LoginMainActivity
                val isSuccess = item as Boolean?
                if (isSuccess == true) {
                    try {
                        val routeArgs = LazyRouteArgs(
                            LoginMainActivityArgs::class,
                            ActivityRouteProvider(loginMainActivity)
                        )
                        if (routeArgs.value.route == null) {
                            val redirectUrl = routeArgs.value.redirectUrl
                            val isWalletActivate =
                                AppConfig.memberConfig.isWalletEnabled &&
                                    redirectUrl != null &&
                                    Uri.parse(redirectUrl).scheme == "wallet-redirect"
                            if (isWalletActivate) {
                                // -1 is Activity.RESULT_OK. The extras ask the caller to verify
                                // when the login view model is not yet verified, never to welcome,
                                // and to continue to the same redirect URL.
                                loginMainActivity.setResult(
                                    -1,
                                    Intent().also { intent ->
                                        intent.putExtra("SHOULD_VERIFY", !loginMainActivity.loginViewModel().isVerified)
                                        intent.putExtra("SHOULD_WELCOME", false)
                                        intent.putExtra("REDIRECT_URL", routeArgs.value.redirectUrl)
                                    })
                                // Finishing is done through ActivityFinisher by class name rather
                                // than by finish(), using the activity's own component class name
                                // and the argument 0.
                                val className = loginMainActivity.componentName.className
                                ActivityFinisher.finishActivity(className, 0)
                            } else {
                                loginMainActivity.loginRouter().goToNextStep(loginMainActivity)
                            }
                        } else {
                            // When a route is given, it is navigated first and the login activity
                            // is finished afterwards, so the next screen is started while this
                            // activity still exists.
                            routeArgs.value.route?.navigate(loginMainActivity, null)
                            val className = loginMainActivity.componentName.className
                            ActivityFinisher.finishActivity(className, 0)
                        }
                    } catch (unused: Exception) {
                        loginMainActivity.loginRouter().goToNextStep(loginMainActivity)
                    }
                }
            }
            // Only a true value acts. The branch tracks the login method, records the phone
            // number, tracks a profile login, stores the phone in the member store and finally
            // tells the main view model that login finished.
            11 -> {
                val loginChecksumFragment = this.target as LoginChecksumFragment
                val isSuccess = item as Boolean?
                if (isSuccess == true) {
                    // The fragment's timestamp source may be missing or not a
                    // LoginTimestampSource. Then the safe cast gives null and the reported
                    // duration is 0. Otherwise milliseconds are cut to whole seconds, for example
                    // 2500 ms becomes 2.
                    val timestampSource =
                        loginChecksumFragment.durationTracker().timestampSource as LoginTimestampSource?
                    val seconds =
                        if (timestampSource != null) timestampSource.elapsedMillis() / 1000L else 0L
                    // Facebook, LINE and shop-account logins are checked in that order and at most
                    // one is tracked. Any other method sends no login-finish event but still runs
                    // the steps below.
                    if (loginChecksumFragment.mainViewModel.isFacebookLogin()) {
                        AnalyticsTracker.getInstance().trackLoginFinish(
                            loginChecksumFragment.getString(LoginStrings.fa_login_method_facebook),
                            loginChecksumFragment.getString(LoginStrings.fa_login_status_finish),
                            seconds,
                            loginChecksumFragment.trackingSource
                        )
                    } else if (loginChecksumFragment.mainViewModel.isLineLogin()) {
                        AnalyticsTracker.getInstance().trackLoginFinish(
                            loginChecksumFragment.getString(LoginStrings.fa_login_method_line),
                            loginChecksumFragment.getString(LoginStrings.fa_login_status_finish),
                            seconds,
                            loginChecksumFragment.trackingSource
                        )
                    } else if (loginChecksumFragment.mainViewModel.isShopAccountLogin()) {
                        AnalyticsTracker.getInstance().trackLoginFinish(
                            loginChecksumFragment.getString(LoginStrings.fa_login_method_shop_account),
                            loginChecksumFragment.getString(LoginStrings.fa_login_status_finish),
                            seconds,
                            loginChecksumFragment.trackingSource
                        )
                    }
                    val tracker = AnalyticsTracker.getInstance()
                    val countryCode = loginChecksumFragment.presenter.countryCode
                    val checksumLoginData = loginChecksumFragment.presenter
                    val cellphone = checksumLoginData.cellphone
                    tracker.setPhoneNumber(countryCode, cellphone)
                    // The profile login is tracked only while the fragment is attached to a
                    // context. Empty email, cellphone or country code strings are sent as null
                    // through takeIf.
                    loginChecksumFragment.context?.let { context2 ->
                        val profileTracker = AnalyticsTracker.getInstance()
                        profileTracker.trackLogin(
                            context2,
                            brivaNorPreferences(context2)
                                .getString("com.login.member.email", "")!!.takeIf { it.isNotEmpty() },
                            loginChecksumFragment.presenter.cellphone.takeIf { it.isNotEmpty() },
                            loginChecksumFragment.presenter.countryCode.takeIf { it.isNotEmpty() })
                    }
                    // The cellphone and country code are saved on every successful checksum login,
                    // even when the fragment has no context and the profile tracking above was
                    // skipped.
                    loginChecksumFragment.memberInfoStore().saveCellphone(loginChecksumFragment.presenter.cellphone)
                    loginChecksumFragment.memberInfoStore().saveCountryCode(loginChecksumFragment.presenter.countryCode)
                    // onLoginFinished runs last, after tracking and saving, so whatever it
                    // triggers sees the stored phone data.
                    loginChecksumFragment.mainViewModel.onLoginFinished()
                }
            }
            // Registration is always tracked as a phone login, using the duration tracker's
            // seconds, then follows the same phone, profile, store and finish sequence as the
            // checksum branch with data from registerData().
            12 -> {
                val loginRegisterFragment = this.target as LoginRegisterFragment
                val isSuccess = item as Boolean?
                if (isSuccess == true) {
                    val seconds = loginRegisterFragment.durationTracker().durationSeconds()
                    AnalyticsTracker.getInstance().trackLoginFinish(
                        loginRegisterFragment.getString(LoginStrings.fa_login_method_phone),
                        loginRegisterFragment.getString(LoginStrings.fa_login_status_finish),
                        seconds,
                        loginRegisterFragment.trackingSource
                    )
                    AnalyticsTracker.getInstance()
                        .setPhoneNumber(
                            loginRegisterFragment.registerData().countryCode,
                            loginRegisterFragment.registerData().cellphone
                        )
                    loginRegisterFragment.context?.let { context3 ->
                        AnalyticsTracker.getInstance().trackLogin(
                            context3,
                            brivaNorPreferences(context3)
                                .getString("com.login.member.email", "")!!.takeIf { it.isNotEmpty() },
                            loginRegisterFragment.registerData().cellphone.takeIf { it.isNotEmpty() },
                            loginRegisterFragment.registerData().countryCode.takeIf { it.isNotEmpty() }
                        )
                    }
                    loginRegisterFragment.memberInfoStore().saveCellphone(loginRegisterFragment.registerData().cellphone)
                    loginRegisterFragment.memberInfoStore().saveCountryCode(loginRegisterFragment.registerData().countryCode)
                    loginRegisterFragment.mainViewModel.onLoginFinished()
                }
            }
            13 -> {
                val loginMainFragment = this.target as LoginMainFragment
                val isSuccess = item as Boolean?
                if (isSuccess == true) {
                    // The login view and its view model come from loginMainView, but the finish
                    // call at the end goes to the fragment's own loginViewModel().
                    val loginMainView = loginMainFragment.loginMainView
                    val seconds = loginMainView.durationTracker.durationSeconds()
                    if (loginMainView.loginViewModel.isFacebookLogin()) {
                        AnalyticsTracker.getInstance().trackLogin(
                            loginMainView.context.getString(LoginStrings.fa_login_method_facebook),
                            loginMainView.context.getString(LoginStrings.fa_login_status_finish),
                            seconds
                        )
                    } else if (loginMainView.loginViewModel.isLineLogin()) {
                        AnalyticsTracker.getInstance().trackLogin(
                            loginMainView.context.getString(LoginStrings.fa_login_method_line),
                            loginMainView.context.getString(LoginStrings.fa_login_status_finish),
                            seconds
                        )
                    } else if (loginMainView.loginViewModel.isShopAccountLogin() &&
                        !loginMainView.loginViewModel.trackingDisabled
                    ) {
                        AnalyticsTracker.getInstance().trackLogin(
                            loginMainView.context.getString(LoginStrings.fa_login_method_shop_account),
                            loginMainView.context.getString(LoginStrings.fa_login_status_finish),
                            null
                        )
                        AnalyticsTracker.getInstance().trackShopAccountLogin(loginMainView.context)
                    }
                    loginMainFragment.loginViewModel().onLoginFinished()
                }
            }
            // Password login is tracked as a phone login with the duration in seconds, despite the
            // variable name. It then records the presenter's phone data the same way as the other
            // phone-based branches.
            14 -> {
                val loginPasswordFragment = this.target as LoginPasswordFragment
                val isSuccess = item as Boolean?
                if (isSuccess == true) {
                    val passwordRouteArgs = loginPasswordFragment.durationTracker().durationSeconds()
                    AnalyticsTracker.getInstance().trackLogin(
                        loginPasswordFragment.getString(LoginStrings.fa_login_method_phone),
                        loginPasswordFragment.getString(LoginStrings.fa_login_status_finish),
                        passwordRouteArgs
                    )
                    val tracker = AnalyticsTracker.getInstance()
                    val countryCode = loginPasswordFragment.mLoginPasswordPresenter.countryCode()
                    val cellphone = loginPasswordFragment.mLoginPasswordPresenter.cellphone()
                    tracker.setPhoneNumber(countryCode, cellphone)
                    // Skipped when the fragment has lost its context. The presenter values are
                    // read again here, and empty strings become null.
                    loginPasswordFragment.context?.let { context4 ->
                        AnalyticsTracker.getInstance().trackLogin(
                            context4,
                            brivaNorPreferences(context4)
                                .getString("com.login.member.email", "")!!.takeIf { it.isNotEmpty() },
                            loginPasswordFragment.mLoginPasswordPresenter.cellphone().takeIf { it.isNotEmpty() },
                            loginPasswordFragment.mLoginPasswordPresenter.countryCode().takeIf { it.isNotEmpty() }
                        )
                    }
                    loginPasswordFragment.memberInfoStore()
                        .saveCellphone(loginPasswordFragment.mLoginPasswordPresenter.cellphone())
                    loginPasswordFragment.memberInfoStore()
                        .saveCountryCode(loginPasswordFragment.mLoginPasswordPresenter.countryCode())
                    loginPasswordFragment.mainViewModel.onLoginFinished()
                }
            }
            // The "newest" and "coming to end" tabs are always added, even for a null tab list. At
            // most one CRM loyalty tab and one region tab follow, each taken from the first
            // matching entry, so duplicates of a type are ignored.
            15 -> {
                val promoteTabFragment = this.target as PromoteTabFragment
                val tabs = item as List<PromotionTab>?
                promoteTabFragment.addTab(
                    promoteTabFragment.getString(PromotionStrings.promotion_discount_header_newest),
                    PromotionDiscountNewestListFragment::class.java.name
                )
                promoteTabFragment.addTab(
                    promoteTabFragment.getString(PromotionStrings.promotion_discount_header_coming_to_end),
                    PromotionDiscountComingToEndListFragment::class.java.name
                )
                // The tab title for optional tabs comes from the server entry's text, while the
                // two fixed tabs use string resources.
                tabs?.firstOrNull { it.type == PromotionTabType.CrmMemberTierTotalPrice }?.run {
                    promoteTabFragment.addTab(
                        this.text,
                        PromotionDiscountCrmLoyaltyFragment::class.java.name
                    )
                }
                tabs?.firstOrNull { it.type == PromotionTabType.Region }?.run {
                    promoteTabFragment.addTab(
                        this.text,
                        PromotionRegionDiscountListFragment::class.java.name
                    )
                }
                // The adapter is notified before the tab layout is bound to the pager, so the
                // layout reads the new tab count. onPageSelected then runs for the current page,
                // or page 0 when there is no pager.
                promoteTabFragment.pagerAdapter.notifyDataSetChanged()
                promoteTabFragment.tabLayout.setupWithViewPager(promoteTabFragment.viewPager)
                // Tabs are added on every emission without clearing, so each new value appends
                // another set of tabs to the pager.
                promoteTabFragment.onPageSelected(promoteTabFragment.viewPager?.currentItem ?: 0)
            }
            // The item is the dialog message and may be null. The positive button uses a shared
            // dismiss listener, and the dialog is shown immediately on the given context.
            16 -> {
                val context = this.target as Context
                val message = item as String?
                AlertDialog.Builder(context).setMessage(message)
                    .setPositiveButton(StringRes2.ok, DialogDismissListener.INSTANCE).show()
            }
            // The item is ignored; the adapter is told that all of its data changed.
            17 -> {
                val promoteActivityDetailFragmentV2 =
                    this.target as PromoteActivityDetailFragmentV2
                promoteActivityDetailFragmentV2.adapter.notifyDataSetChanged()
            }
            // The item is ignored; the adapter redraws all rows.
            18 -> {
                val promoteSalePageListFragment = this.target as PromoteSalePageListFragment
                promoteSalePageListFragment.adapter.notifyDataSetChanged()
            }
            // The adapter's list is cleared and refilled in place, then fully redrawn. A null item
            // fails the cast, and an empty list leaves no rows.
            19 -> {
                val offlinePaymentAdapter = this.target as OfflinePaymentAdapter
                val listOfWalletOfflinePayment = item as List<Any>
                offlinePaymentAdapter.items.clear()
                offlinePaymentAdapter.items.addAll(listOfWalletOfflinePayment)
                offlinePaymentAdapter.notifyDataSetChanged()
            }
            // The diff is computed from the adapter's current items to the new list, and the
            // updates are dispatched before the adapter's items are replaced by the new list.
            20 -> {
                val diffListAdapter = this.target as DiffListAdapter
                val newData = item as List<Any>
                val result = DiffUtil.calculateDiff(DiffCallback(diffListAdapter.items, newData))
                result.dispatchUpdatesTo(diffListAdapter)
                diffListAdapter.items = newData
            }
            // Sets the view's text to the item, which may be null; a value that is not a
            // CharSequence fails the cast.
            21 -> (this.target as TextOutputView).text = item as CharSequence?
            22 -> {
                // positionOf gives -1 when no RegularOrderTimesItem row exists, and then nothing
                // happens. The row is removed when regular-order info has no options. Otherwise
                // its loading flag is cleared, its info replaced, the extra view model reloaded
                // and only that row redrawn.
                val productFirstScreenFragment = this.target as ProductFirstScreenFragment
                val adapterIndex =
                    productFirstScreenFragment.adapter.positionOf(RegularOrderTimesItem::class.java)
                if (adapterIndex != -1) {
                    val findItemAtAdapterIndex =
                        productFirstScreenFragment.adapter.getItem(adapterIndex)
                    if (findItemAtAdapterIndex is RegularOrderTimesItem) {
                        if (productFirstScreenFragment.productViewModel.regularOrderInfo().options.isEmpty()) {
                            // The item is removed from the registry list before notifyItemRemoved,
                            // so the adapter count already matches the removal when RecyclerView
                            // asks for it.
                            productFirstScreenFragment.adapter.registry.items.removeAt(adapterIndex)
                            productFirstScreenFragment.adapter.notifyItemRemoved(adapterIndex)
                        } else {
                            findItemAtAdapterIndex.isLoading = false
                            findItemAtAdapterIndex.info =
                                productFirstScreenFragment.productViewModel.regularOrderInfo()
                            productFirstScreenFragment.extraViewModel.refresh()
                            productFirstScreenFragment.adapter.notifyItemChanged(adapterIndex)
                        }
                    }
                }
            }
            // A null response or a response whose items are null posts nothing, so the mediator
            // keeps its previous list. An empty list is still posted.
            23 -> {
                val mediatorLiveData = this.target as MediatorLiveData<List<TabItem>>
                val productListResponse = item as ProductListResponse?
                if (productListResponse != null) {
                    productListResponse.items?.let { tabItems ->
                        mediatorLiveData.postValue(tabItems)
                    }
                }
            }
            // The SKU id may be null and is passed on as is to the layout's static updateTimes.
            24 -> {
                val regularOrderTimesLayout = this.target as RegularOrderTimesLayout
                val skuId = item as Int?
                RegularOrderTimesLayout.updateTimes(regularOrderTimesLayout, skuId)
            }
            // Here the items are replaced before dispatching the diff, so any binding triggered by
            // the dispatch reads the new list.
            25 -> {
                val tabDiffAdapter = this.target as TabDiffAdapter
                val newItems = item as List<TabItem>
                val diffResult = DiffUtil.calculateDiff(TabDiffCallback(tabDiffAdapter.items, newItems))
                tabDiffAdapter.items = newItems
                diffResult.dispatchUpdatesTo(tabDiffAdapter)
            }
            // After opening the filter result, the brand event is set to null. A later delivery of
            // the last value, for example on re-observing, then hits the null check and does not
            // open it again.
            26 -> {
                val brandListFragment = this.target as BrandListFragment
                val brandFilterResult = item as BrandFilterResult?
                if (brandFilterResult != null) {
                    brandFilterResult.open(brandListFragment.requireContext())
                    brandListFragment.brandViewModel().brandEvent.value = null
                }
            }
            // The item must be a non-null ItemInfo. The holder's card view is cast to
            // ProductCardBindable, and a card that is not one throws.
            27 -> {
                val productCardViewHolder = this.target as ProductCardViewHolder<*>
                val itemInfo = item as ItemInfo
                val productCardBindable = productCardViewHolder.cardView as ProductCardBindable
                productCardBindable.setup(itemInfo)
            }
            // No action while tabs are being rebuilt. Otherwise a pending skip flag is consumed
            // once and the mode is ignored. Only after that does any mode other than RetailStore
            // select its tab, so RetailStore never changes the tab from here.
            28 -> {
                val pxShopMainFragment = this.target as PxShopMainFragment
                val shopMode = item as ShopMode
                if (!pxShopMainFragment.isUpdatingTabs) {
                    if (pxShopMainFragment.skipNextModeChange) {
                        pxShopMainFragment.skipNextModeChange = false
                    } else if (shopMode.value != ShopMode.RetailStore.value) {
                        pxShopMainFragment.selectTab(pxShopMainFragment.positionOf(shopMode))
                    }
                }
            }
            else -> {
                // Catches code 29 and any unknown code. The diff runs old against new, the items
                // are replaced, and then the updates are dispatched.
                val promotionDiffAdapter = this.target as PromotionDiffAdapter
                val newData = item as List<PromotionTabItem>
                val diffResult = DiffUtil.calculateDiff(PromotionDiffCallback(promotionDiffAdapter.items, newData))
                promotionDiffAdapter.items = newData
                diffResult.dispatchUpdatesTo(promotionDiffAdapter)
            }
        }
    }

    /**
     * Member zone preferences; on first use the member entries are migrated from the default preferences.
     */
    private fun brivaNorPreferences(context: Context): SharedPreferences {
        // Opens the BrivaNor member preferences; the meaning of the false argument is defined by
        // PreferencesProvider.
        val preferences = PreferencesProvider.getPreferences(context, BrivaNorPrefs.BrivaNor, false)
        // The migration check runs on every call, so callers need not order their reads. Only the
        // first call before migration copies values.
        if (!PreferenceMigrator.isMigrated(preferences)) {
            val defaultPreferences = DefaultPrefs.get(context)
            // Thirteen member keys are listed. Gender is migrated as a Long and every other key as
            // a String, so a stored type that does not match the declared one depends on how
            // PreferenceMigrator handles it.
            val entries = ArrayList<PreferenceEntry>()
            val stringType = PreferenceValueType.String
            entries.add(PreferenceEntry("com.login.member.typedef", stringType))
            entries.add(PreferenceEntry("com.login.member.fullname", stringType))
            val longType = PreferenceValueType.Long
            entries.add(PreferenceEntry("com.login.member.gender", longType))
            entries.add(PreferenceEntry("com.login.member.barcode", stringType))
            entries.add(PreferenceEntry("com.login.member.barcodetype", stringType))
            entries.add(PreferenceEntry("com.login.member.einvoicecarrier", stringType))
            entries.add(PreferenceEntry("com.login.member.first.name", stringType))
            entries.add(PreferenceEntry("com.login.member.last.name", stringType))
            entries.add(PreferenceEntry("com.login.member.email", stringType))
            entries.add(PreferenceEntry("com.login.member.birthday", stringType))
            entries.add(PreferenceEntry("com.login.member.cellphone", stringType))
            entries.add(PreferenceEntry("com.login.member.country.code", stringType))
            entries.add(PreferenceEntry("com.login.member.country.profile.id", stringType))
            PreferenceMigrator.migrate(preferences, defaultPreferences, entries)
        }
        // The preferences are returned whether or not migration ran, so the email read in the
        // login branches sees migrated values on the first call too.
        return preferences
    }
}
