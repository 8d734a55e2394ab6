/*
 * Shows one sale page and its bottom-bar actions: the route arguments fill the id, code, kind text
 * and shopping-cart flag in onCreate, and onResume then calls loadSalePage whenever the
 * first-screen fragment or the sale page is still missing. The view model's data, errors and
 * back-in-stock ids reach this activity through observers registered in onCreate, and the fields
 * they fill drive updateStatusUi and updateBottomButton. The bottom bar, the share menu and the
 * first screen's callbacks all end in the same few helpers: the share flow, showSkuDialog and the
 * nearby-store popup. onStart appends the id to a browse history kept in shared preferences.
 * onSaveInstanceState and onRestoreInstanceState carry the id, code, share flag, sent-analytics
 * flag, HTML content and image URL across recreation.
 */
package com.torlanix.product

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsManager
import analytics.FacebookEventHelper
import base.ActivityStateHelper
import app.core.IdManager
import app.core.DispatchingListener
import app.R
import backinstock.BackInStockAlertHelper
import cart.CartRequest
import com.facebook.appevents.AppEventsLogger
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import datasource.SalePageDataSource
import relatedbrand.SalePageRelatedBrand
import salepageinfo.SalePageHotList
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import com.torlanix.product.productplus.ProductPlusWebActivity
import com.torlanix.product.secondscreen.ProductSecondScreenFragment
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopup
import com.torlanix.ui.ProductBottomButton
import config.FeatureConfig
import config.PendingRequestHolder
import design.DimenUtils
import design.DrawableUtils
import theme.ThemeManager
import display.ElevationUtils as ToolbarElevation
import dynamiclink.DynamicLinkParams
import dynamiclink.SocialMetaTags
import dynamiclink.UtmParams
import dynamiclink.createShortLink
import errorcode.ErrorCodeParser
import event.EventCenter
import facebook.FacebookEventIdHelper
import helper.ActivityHelper
import helper.NoThanksClickListener
import helper.RateAppClickListener
import helper.RateLaterClickListener
import staffboard.StaffBoardRelatedWork
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import livedata.StateLiveData
import menu.ProductMenuClickedListener
import menu.ProductMenuHelper
import navargs.LazyRouteArgs
import navigation.toRetailStore
import navigator.IntentLauncher
import navigator.AppResources
import pagestate.ProductPageState
import productinfo.ProductInfo
import promotion.Promotion
import lh.Routes
import payment.SalePageStatus
import servicetype.ServiceType
import settings.AppSettings
import share.ShareContent
import share.Shareables
import shared.SharedProductViewModel
import shared.SharedProductViewModelFactory
import app.config.AppConfig
import core.SoldOutActionType
import skumode.NormalSkuMode
import skumode.NotStartSkuMode
import skumode.ProductPageMode
import skumode.ShoppingCartSkuMode
import skumode.SkuMode
import theme.ThemeColors
import utils.DebugLogger
import app.ui.helpers.ImageLoader
import utils.MemoryUtils
import utils.bindView
import java.util.ArrayList
import java.util.HashSet

/**
 * Hosts a two-screen drag layout and implements the page, scroll, SKU, content and add-to-cart
 * close callbacks itself, so the fragments and the bottom button call back into the methods below.
 */
class ProductPageActivity : NyBaseDrawerActivity(),
    ProductPageCallback,
    ProductScrollCallback,
    ProductSkuCallback,
    ShoppingCartAddShoppingCartBtn.OnCloseListener,
    ProductContentCallback,
    ProductListener {

    /**
     * Handles the bottom button's actions. Each handler reads salePageWrapper at click time, so a
     * click that arrives before the first answer either does nothing or falls back to empty ids.
     */
    private val toolbarClickListener: ProductBottomButton.OnButtonClickListener =
        object : ProductBottomButton.OnButtonClickListener {
            override fun onCalendarReminderClick(buttonView: View) {
                // Without a loaded sale page there is no id to remember and no start time to
                // schedule, so the click is ignored.
                val salePage: SalePageWrapper = salePageWrapper ?: return
                val settings: SharedPreferences = getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                // The set is copied into a new HashSet before it is changed, because the instance
                // that getStringSet returns must not be modified in place.
                var prevSet: MutableSet<String>? = settings.getStringSet("calendaredSalePageIds", HashSet())?.let { HashSet(it) }
                // A null result here only happens if the stored value itself is null; an empty set
                // is used instead.
                if (prevSet == null) {
                    prevSet = HashSet()
                }
                // The id is stored as a string and written only once, so repeated reminder clicks
                // on the same page leave the preference untouched.
                if (!prevSet.contains("${salePage.salePageId}")) {
                    prevSet.add("${salePage.salePageId}")
                    settings
                        .edit()
                        .putStringSet("calendaredSalePageIds", prevSet)
                        .apply()
                }
                // With no selling start time, neither the loading dialog nor the calendar intent
                // is shown; the id has still been remembered above.
                salePage.getSellingStartDateTime()?.let {
                    val startTime: String = "$it"
                    // The loading dialog covers the link creation. The finally block dismisses it
                    // on success, on failure and on cancellation alike.
                    loadingDialog.show(supportFragmentManager, "")
                    lifecycleScope.launch {
                        try {
                            // The shared link for this page goes into the calendar event, and EDIT
                            // is tried first; insertCalendarEvent retries with INSERT when EDIT
                            // throws.
                            val link: String = Shareables.SalePage(salePage.title, salePageId).createLink()
                            insertCalendarEvent("android.intent.action.EDIT", salePage, startTime, link)
                        } catch (e: CancellationException) {
                            // Rethrowing cancellation lets the lifecycle scope stop the coroutine;
                            // without it, the Throwable catch below would swallow the
                            // cancellation.
                            throw e
                        } catch (e: Throwable) {
                            // failures are not reported here
                        } finally {
                            loadingDialog.dismiss()
                        }
                    }
                }
            }

            // A page with SKUs opens the SKU dialog so the member can pick the item to watch. A
            // page without SKUs subscribes its first SKU id, or an empty id when the list is
            // empty.
            override fun onBackInStockAlertClick(buttonView: View) {
                progressBar.visibility = View.VISIBLE
                val salePage: SalePageWrapper? = salePageWrapper
                if (salePage != null) {
                    if (salePage.hasSKU()) {
                        showSkuDialog()
                    } else {
                        val helper = BackInStockAlertHelper(this@ProductPageActivity)
                        helper.addAlert(
                            salePageId.toString(),
                            salePage.skuPropertySetList?.firstOrNull()?.SaleProductSKUId?.toString() ?: ""
                        ) {
                            // Once the alert is added, the status UI is refreshed so the button
                            // can switch to its cancel mode.
                            updateStatusUi()
                        }
                    }
                }
                progressBar.visibility = View.GONE
            }

            // Cancelling uses the same first-SKU id rule as adding. The helper's dialog title and
            // message are cleared before the call, and the finish listener refreshes the status
            // UI.
            override fun onCancelBackInStockAlertClick(buttonView: View) {
                val helper = BackInStockAlertHelper(this@ProductPageActivity)
                helper.dialogTitle = null
                helper.dialogMessage = null
                helper.cancelAlert(
                    salePageId.toString(),
                    salePageWrapper?.skuPropertySetList?.firstOrNull()?.SaleProductSKUId?.toString() ?: "",
                    object : BackInStockAlertHelper.OnFinishListener {
                        override fun onFinish() {
                            updateStatusUi()
                        }
                    }
                )
            }

            // Share-to-buy asks for confirmation first. The positive button runs the same share
            // flow as the toolbar's share icon, and the negative button has no listener, so it
            // only closes the dialog.
            override fun onShareToBuyClick(buttonView: View) {
                val shareToBuyDialog = AlertDialogFragment()
                val args = Bundle()
                args.putString("title", getString(R.string.share_to_buy_dialog_title))
                args.putString("message", getString(R.string.share_to_buy_dialog_message))
                args.putString("positiveButtonText", getString(R.string.share_to_buy_dialog_share))
                args.putString("negativeButtonText", getString(R.string.cancel))
                shareToBuyDialog.arguments = args
                shareToBuyDialog.onPositiveClick = DialogInterface.OnClickListener { _, _ ->
                    productMenuClickedListener.onShareIconClicked()
                }
                shareToBuyDialog.onNegativeClick = null

                shareToBuyDialog.show(supportFragmentManager, "com.torlanix.dialog.questionDialog")
            }

            // Opens the nearby-stock popup for the loaded page with its id, title and picture.
            // Before the first answer, salePageWrapper is null and nothing opens.
            override fun onNearbyRetailStoreClick() {
                salePageWrapper?.let { salePage ->
                    val popup = NearbyRetailStoreStocksPopup.newInstance(
                        salePage.salePageId,
                        salePage.title,
                        salePage.picURL
                    )
                    // Choosing a store navigates to that store's page and then finishes this
                    // activity, so back does not return to the product.
                    popup.storeSelectedListener = { storeId: Int ->
                        Routes
                            .toRetailStore(storeId)
                            .navigate(this@ProductPageActivity, null)
                        finish()
                    }
                    popup.show(supportFragmentManager, "NearbyRetailStoreStocksPopup")
                }
            }
        }
    /**
     * Handles the add-to-cart button that exists only when the page was opened from the shopping
     * cart.
     */
    private val cartClickListener = ShoppingCartClickListener()

    /**
     * Runs the share flow for the toolbar menu, the share-to-buy dialog and the first screen's
     * share row.
     */
    private val productMenuClickedListener: ProductMenuClickedListener = object : ProductMenuClickedListener {
        override fun onShareIconClicked() {
            progressBar.visibility = View.VISIBLE
            // Only the analytics category differs between the shopping-cart entry and the normal
            // entry; the action and the label (the sale page id) are the same.
            if (isFromShoppingCart) {
                analytics
                    .sendGaEvent(
                        resources.getString(R.string.ga_category_share_shopppingcart_product_page),
                        resources.getString(R.string.ga_action_share),
                        salePageId.toString()
                    )
            } else {
                analytics
                    .sendGaEvent(
                        resources.getString(R.string.ga_category_share_product_page),
                        resources.getString(R.string.ga_action_share),
                        salePageId.toString()
                    )
            }
            analytics.sendFaEvent(
                resources.getString(R.string.fa_share_button),
                null,
                null,
                resources.getString(R.string.fa_sale_page),
                salePageId.toString(),
                null
            )
            // The shareable is built from the title at click time; a null title is passed through
            // as is.
            val shareable = Shareables.SalePage(
                salePageWrapper?.title,
                salePageId
            )
            // The link is made asynchronously. The progress bar shown above is hidden in the
            // finally block on every outcome, including cancellation, which is rethrown.
            lifecycleScope.launch {
                try {
                    val link: String = shareable.createLink()
                    // The UTM campaign is the sale-page label followed by "[-" and the id, so id
                    // 42 yields the label followed by "[-42]".
                    val utmParams = UtmParams(
                        resources.getString(R.string.fa_utm_app_sharing),
                        resources.getString(R.string.fa_utm_cpc),
                        resources.getString(R.string.fa_sale_page) + "[-" + salePageId + "]",
                        null,
                        null
                    )
                    // The social preview uses the toolbar image URL and the page title; the URL is
                    // empty until a sale page has set it.
                    val metaTags = SocialMetaTags(null, url, salePageWrapper?.title)
                    // The long link, the UTM parameters and the meta tags are turned into a short
                    // link, and the share sheet gets the shareable's text plus that short link.
                    val shortLink: String = createShortLink(DynamicLinkParams(link, utmParams, metaTags))
                    val builder = ShareContent.Builder()
                    builder.text = shareable.text
                    builder.link = shortLink
                    builder.build().share(this@ProductPageActivity)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // failures are not reported here
                } finally {
                    progressBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Exposed as a plain field so Java callers can read it without a getter; it starts as false.
     */
    @JvmField
    var isMemberOnlyPage: StateLiveData<Boolean> = StateLiveData(false)
    /**
     * Starts empty and is never filled in this class.
     */
    var itemList: List<StaffBoardRelatedWork> = emptyList()
    /** The sale page's notices and brand-tag names, shown on the first screen. */
    var notices: List<String>? = null
    var brandTags: List<String> = emptyList()
    internal var searchKeyword: String? = null
    internal var htmlContent: String? = null
    internal var isSharedToFacebook = false
    /**
     * Starts as true, so onResume sends the view-item event only after something sets it to false.
     * The value survives recreation through the saved state.
     */
    var isGaSent = true
    /**
     * Set from the route arguments in onCreate before initToolbar runs. It picks the toolbar icon,
     * the bottom-button stub, the share analytics category, the SKU mode and gotoNative's target.
     */
    internal var isFromShoppingCart = false
    /**
     * Created in initToolbar from onCreate, so it must not be touched before onCreate has run.
     */
    lateinit var productToolbarHelper: SalePageToolbarController
    /**
     * Holds the last SKU dialog that was shown, so showSkuDialog can dismiss it before opening a
     * new one.
     */
    internal var skuDialog: ProductSKUDialogFragment? = null
    /**
     * Restored from the saved state in onCreate. onResume treats its presence, together with a
     * loaded sale page, as "already loaded".
     */
    var firstScreenFragment: ProductFirstScreenFragment? = null
    internal var salePageWrapper: SalePageWrapper? = null
    internal var salePageRegularOrder: SalePageRegularOrder? = null
    internal var promotions: List<Promotion>? = null
    internal var displayTags: List<String>? = null
    internal var smartTagData: SalePageSmartTagData? = null
    internal var productInfo: ProductInfo? = null
    /**
     * Recomputed from salePageKindText on every loadSalePage call. It selects the API key, the
     * analytics page type and whether the options menu is built.
     */
    internal var salePageKind: SalePageKindDef? = null
    /**
     * Zero until the route arguments are read in onCreate; onRestoreInstanceState may later
     * replace it with the saved id.
     */
    internal var salePageId = 0
    internal var salePageCode: String? = null
    private var salePageKindText: String? = null
    internal var isFirstScreenTitleHidden = false
    internal var secondScreenFragment: ProductSecondScreenFragment? = null
    var applicableActivities: ArrayList<ProductApplicableActivityDetailModel>? = null
    /**
     * Empty means there is no toolbar image: onResume loads an image only when this is non-empty.
     * imageUrl reads and writes this same field.
     */
    internal var url = ""
    /** The toolbar's product image: the same value as [url]. */
    internal var imageUrl: String by this::url
    /** True until the first sale page answer has been shown. */
    internal var isLoading = true
    /** The shown sale page's title, as shared links name it. */
    internal val salePageName: String? get() = salePageWrapper?.title
    /** The member's back-in-stock or collected ids the bottom button marks. */
    internal var selectedValues: List<String> = emptyList()
    internal var salePageHotList: SalePageHotList? = null
    internal var salePageRelatedBrands: List<SalePageRelatedBrand> = emptyList()
    /** A product-plus (share-to-buy) page lists no applicable activities. */
    internal val isProductPlus: Boolean get() = salePageWrapper?.isShareToBuy == true
    /**
     * A single dialog instance is reused for every calendar reminder; each use shows it with an
     * empty tag and dismisses it when the link work ends.
     */
    val loadingDialog = LoadingDialogFragment()

    /**
     * These views come from the layout that onCreate sets; onCreate reads them only after
     * setContentView.
     */
    internal val progressBar: ProgressBar by bindView(R.id.product_progressbar)
    internal val maskView: View by bindView(R.id.product_maskview)
    internal val disableView: View by bindView(R.id.product_disableview)
    internal val toolbar: Toolbar by bindView(R.id.product_toolbar)
    internal val dragLayout: ProducPageViewDragLayout by bindView(R.id.product_view_drag_layout)
    internal val bottomButton: ProductPageBottomButton by bindView(
        R.id.product_product_page_bottom_button
    )

    /**
     * Fetched on first use from the shared AnalyticsManager instance.
     */
    private val analytics: AnalyticsManager by lazy { AnalyticsManager.getInstance() }

    /**
     * Read once on first use and reused for every sale page call.
     */
    private val shopId: Int by lazy { AppConfig.getShopId() }

    /**
     * Passed to SharedProductViewModelFactory in onCreate. It is given the product-page analytics
     * category and a ProductPageMode before that view model is created.
     */
    val productPageState = ProductPageState()

    /**
     * The page's data (sale page, third-party info, recommendations, back-in-stock ids); the
     * first screen gets the same instance from this activity's store.
     */
    val viewModel by viewModels<ProductPageViewModel> {
        // The factory is used only when the view model is first created in this activity's store;
        // a recreated activity gets the existing instance back.
        ProductPageViewModelFactory(SalePageDataSource(), ProductPageRecommendARepo(this))
    }

    /**
     * Sets up everything before the first load. The arguments must be read before initToolbar
     * because the toolbar depends on isFromShoppingCart. The load itself is started by onResume,
     * not here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.product_plus_plus)

        // region Appirater
        if (!AppSettings.getInstance(this).hideAppRater) {
            val prefs: SharedPreferences = getSharedPreferences("com.torlanix.utils.appRater", 0)
            if (!prefs.getBoolean("dontShowAgain", false)) {
                val editor: SharedPreferences.Editor = prefs.edit()
                // Increment launch counter
                val launchCount = prefs.getLong("launchCount", 0) + 1
                editor.putLong("launchCount", launchCount)

                // Get date of first launch
                var dateFirstLaunch = prefs.getLong("dateFirstLaunch", 0)
                // A stored zero means no first-launch time has been recorded yet, so the current
                // time is written once and kept.
                if (dateFirstLaunch == 0L) {
                    dateFirstLaunch = System.currentTimeMillis()
                    editor.putLong("dateFirstLaunch", dateFirstLaunch)
                }

                // Ask for a rating once the app has been launched 20 times
                if (launchCount >= 20 && System.currentTimeMillis() > dateFirstLaunch) {
                    val builder = android.app.AlertDialog.Builder(this)
                    builder.setTitle(R.string.app_rate_dialog_title)
                    builder.setMessage(getString(R.string.app_rate_dialog_description, getString(R.string.app_name)))
                    // Every button gets the same editor that holds the new count, so a button's
                    // choice can be written with the same editor.
                    builder.setPositiveButton(R.string.app_rate_dialog_rate, RateAppClickListener(this, editor))
                    builder.setNeutralButton(R.string.app_rate_dialog_later, RateLaterClickListener(editor))
                    builder.setNegativeButton(R.string.app_rate_dialog_no_thanks, NoThanksClickListener(editor))
                    builder.show()
                }

                // Applied after the dialog is built, so the new count and the first-launch time
                // are saved whether or not the dialog was shown.
                editor.apply()
            }
        }
        // endregion

        val args by LazyRouteArgs(ProductPageActivityArgs::class) { intent.extras ?: Bundle() }
        isFromShoppingCart = args.isShoppingCart
        salePageId = args.salePageId
        searchKeyword = args.searchText
        salePageCode = args.salePageCode
        salePageKindText = args.salePageKindDef

        initToolbar()

        // On recreation, the fragment manager gives back the first-screen fragment stored under
        // the saved key. When it exists, the progress bar and the mask are hidden.
        val savedFirstScreen: Fragment? = savedInstanceState?.let {
            supportFragmentManager.getFragment(it, SaveInstance.KEY_FIRST_FRAGMENT)
        }
        firstScreenFragment = savedFirstScreen as? ProductFirstScreenFragment
        if (firstScreenFragment != null) {
            progressBar.visibility = View.GONE
            maskView.visibility = View.GONE
        }

        val savedSecondScreen: Fragment? = savedInstanceState?.let {
            supportFragmentManager.getFragment(it, SaveInstance.KEY_SECOND_FRAGMENT)
        }
        secondScreenFragment = savedSecondScreen as? ProductSecondScreenFragment
        // Screen changes of the drag layout are forwarded to this activity through a
        // DispatchingListener.
        dragLayout.setOnScreenSelectedListener(DispatchingListener(this@ProductPageActivity))
        findViewById<View>(R.id.product_root_view).setBackgroundColor(ThemeColors.backgroundColor())

        progressBar.visibility = View.VISIBLE
        maskView.visibility = View.VISIBLE
        // The empty click listener makes the mask consume taps, so the views under it cannot be
        // used while the page is loading.
        maskView.setOnClickListener { }
        val bottomButton: ProductPageBottomButton = bottomButton

        // Only one of the two stubs is inflated. Exactly one of addShoppingCartButton and
        // productBottomButton is set, and the ?. calls below skip the other.
        if (isFromShoppingCart) {
            bottomButton.findViewById<ViewStub>(R.id.layout_product_bottom_button_stub_add_shopping_cart_button).inflate()
            bottomButton.addShoppingCartButton = bottomButton.findViewById(R.id.layout_product_bottom_button_stub_bottom_button_add_shoppingcart_button)
        } else {
            bottomButton.findViewById<ViewStub>(R.id.layout_product_bottom_button_stub_bottom_button).inflate()
            bottomButton.productBottomButton = bottomButton.findViewById(R.id.layout_product_bottom_button_stub_bottom_button_bottomButton)
        }

        bottomButton.productBottomButton?.setOnButtonClickListener(toolbarClickListener)
        bottomButton.addShoppingCartButton?.setOnAddShoppingCartListener(cartClickListener)

        if (isFromShoppingCart) {
            // The floating toolbox is hidden for the shopping-cart entry.
            findViewById<FloatingToolbox>(R.id.product_floating_toolbox).visibility = View.GONE
        }

        // Data, errors and back-in-stock ids each get their own ProductPageObserver, built with a
        // different integer, and all are tied to this activity's lifecycle.
        viewModel.productDataLiveData.value.observe(this@ProductPageActivity, ProductPageObserver(this, 0))
        viewModel.errorLiveData.value.observe(this@ProductPageActivity, ProductPageObserver(this, 1))
        viewModel.getBackInStockSkuIds().observe(this@ProductPageActivity, ProductPageObserver(this, 2))

        productPageState.gaCategory = getString(R.string.ga_category_product_page)
        productPageState.setMode(ProductPageMode())

        // Creates the shared view model in this activity's store with productPageState; the
        // returned instance is not kept here.
        ViewModelProvider(this, SharedProductViewModelFactory(this, productPageState))
            .get(SharedProductViewModel::class.java)
    }

    @Suppress("NewApi")
    internal fun initToolbar() {
        val inflater = LayoutInflater.from(this@ProductPageActivity)
        val backImageViewItem = inflater.inflate(R.layout.product_customtoolbar, null) as ImageView
        backImageViewItem.setOnClickListener { onBackPressed() }

        val backDrawable: LayerDrawable
        val navigationClickListener: View.OnClickListener
        if (isFromShoppingCart) {
            // For the shopping-cart entry, the back icon is a state-list drawable tinted with the
            // sub-theme colour, with the default sub-theme colour as fallback.
            val handBagStateListDrawable: StateListDrawable = DrawableUtils.createStateListDrawable(
                context = this@ProductPageActivity,
                backgroundDrawableId = R.string.icon_common_back,
                stateEnable = ThemeManager.getInstance().getColor(ThemeColors.subThemeColor(), R.color.default_sub_theme_color),
            )

            backDrawable =
                LayerDrawable(arrayOf<Drawable?>(getDrawable(R.drawable.btn_product_plus_plus_navi_background), handBagStateListDrawable))

            // Only layer 1, the icon, is inset on all four sides, so it sits inside the background
            // layer.
            val padding = DimenUtils.getPixelSize(R.dimen.icon_layer_inset)
            backDrawable.setLayerInset(1, padding, padding, padding, padding)
            // This entry closes the activity directly instead of going through onBackPressed.
            navigationClickListener = View.OnClickListener { finish() }
        } else {
            // The normal entry layers the inherited navigationBackIcon over the same background
            // and routes navigation to onBackPressed.
            backDrawable =
                LayerDrawable(arrayOf<Drawable?>(getDrawable(R.drawable.btn_product_plus_plus_navi_background), navigationBackIcon))
            navigationClickListener = View.OnClickListener { onBackPressed() }
        }

        productToolbarHelper = SalePageToolbarController(this, toolbar, backImageViewItem, navigationClickListener)
        toolbar.navigationIcon = backDrawable
        productToolbarHelper.refresh()
    }

    /**
     * Sends one view-item event to every configured tracker, and does nothing before a sale page
     * is loaded. The page type is the hidden or normal sale-page label, or empty for any other
     * kind.
     */
    internal fun sendViewItemEvent() {
        val salePage: SalePageWrapper = salePageWrapper ?: return
        val salePageType: String = when (salePageKind) {
            SalePageKindDef.Hidden -> getString(R.string.fa_hidden_sale_page)
            SalePageKindDef.Normal -> getString(R.string.fa_sale_page)
            else -> ""
        }
        // One event id is created per view. It goes both into the app-events bundle and to the
        // event tracker's sender.
        val eventId: String = AnalyticsManager.getInstance().newEventId()

        // Facebook content view event
        val salePagePrice: Double = salePage.getPrice().toDouble()
        val salePageSalePageId: Int = salePage.salePageId
        val title: String? = salePage.title
        val keyword: String? = searchKeyword
        val fbBundle = Bundle()
        fbBundle.putString("fb_content_type", FacebookEventHelper.CONTENT_TYPE)
        fbBundle.putInt("fb_content_id", salePageSalePageId)
        fbBundle.putString("fb_description", title)
        fbBundle.putString("fb_currency", analytics.currency())
        // The search string is added only when the page was opened with a search keyword.
        if (keyword != null) {
            fbBundle.putString("fb_search_string", keyword)
        }
        // The content entry is built for one unit at the page's price.
        fbBundle.putString("fb_content", FacebookEventHelper.buildContent(salePageSalePageId, 1, salePagePrice))
        FacebookEventIdHelper.getInstance().putEventId(fbBundle, eventId)
        AppEventsLogger.newLogger(this).logEvent("fb_mobile_content_view", salePagePrice, fbBundle)
        // Records a debug line whose value is the id and the title joined by an underscore, for
        // example "42_title".
        DebugLogger.getInstance().record(4, "salepage_id", salePageSalePageId.toString() + "_" + title)

        // view_item event for the other trackers
        val itemTitle: String? = salePage.title
        val itemId: String = salePage.salePageId.toString()
        val itemPrice: Double = salePage.getPrice().toDouble()
        val shopCategoryText: String? = salePage.shopCategoryText
        val shopCategoryId: Int? = salePage.shopCategoryId
        // The first image of the page, or an empty string when the page has no images.
        val imageUrl: String = salePage.getImageList().firstOrNull() ?: ""
        val status: SalePageStatus = SalePageStatus.valueOf(salePage.getStatusDef())
        // A page counts as available unless it is sold out, closed or unlisted, so a page that has
        // not started yet is reported as available.
        val isAvailable: Boolean =
            status != SalePageStatus.SoldOut && status != SalePageStatus.IsClosed && status != SalePageStatus.UnListing

        val firebaseTracker = analytics.firebaseTracker
        // Each tracker is optional, and a null tracker is skipped without affecting the others.
        if (firebaseTracker != null) {
            val currency: String? = analytics.currency()
            val viewFrom: String? = analytics.viewFrom
            // The current screen is set on the activity that ActivityStateHelper reports, with the
            // page type as the screen name.
            firebaseTracker.firebaseAnalytics().setCurrentScreen(ActivityStateHelper.currentActivity, salePageType, null)
            val itemBundle: Bundle = firebaseTracker.createItemBundle(
                itemName = itemTitle,
                itemId = itemId,
                price = itemPrice
            )
            val params = Bundle()
            params.putString("currency", currency)
            params.putDouble("value", itemPrice)
            params.putString("view_from", viewFrom)
            params.putString("view_type", salePageType)
            params.putParcelableArray("items", arrayOf(itemBundle))
            firebaseTracker.firebaseAnalytics().logEvent("view_item", params)
        }

        val eventTracker = analytics.eventTracker
        if (eventTracker != null) {
            val currency: String? = analytics.currency()
            val viewFrom: String? = analytics.viewFrom
            val builder = eventTracker.EventBuilder()
            builder.put("item_name", itemTitle)
            builder.put("item_id", itemId)
            builder.put("currency", currency)
            builder.put("price", itemPrice)
            builder.put("view_from", viewFrom)
            builder.put("view_type", salePageType)
            val eventMap = builder.build("view_item")
            eventTracker.sender.send(eventMap, eventId)
        }

        // The same title, id and price go to the item, recently-viewed and product trackers; only
        // the product tracker also gets the category id, the currency and the availability.
        analytics.itemTracker?.trackViewItem(itemTitle, itemId, itemPrice, shopCategoryText, imageUrl)
        analytics.recentlyViewedTracker?.trackView(itemId)
        analytics.productTracker?.trackViewItem(
            itemId,
            itemTitle,
            shopCategoryId,
            shopCategoryText,
            imageUrl,
            itemPrice,
            analytics.currency(),
            isAvailable
        )
        // viewFrom is set to this page's type only after it has been read for this event, so later
        // events report this page as their source.
        analytics.viewFrom = salePageType
    }

    // region product_callbacks
    override fun backToFirstScreen() {
        val layout = dragLayout
        layout.dragHelper.smoothSlideViewTo(layout.firstScreenView, 0, 0)
        ViewCompat.postInvalidateOnAnimation(layout)
        layout.updatePage(1)
    }

    override fun onPageSelected(position: Int) {
        dragLayout.setCurrentPageIndex(position)
    }

    // region ProductListener: the first screen's rows
    override fun onOptionsBarClick() = showSkuDialog()

    /**
     * Opens the same nearby-store popup as the bottom button, with the same guard for a page that
     * has not loaded.
     */
    override fun onStoreStockQueryClick() = toolbarClickListener.onNearbyRetailStoreClick()

    /** Opens the page of the payment promotions that apply to this sale page. */
    override fun onDeliveryClick() {
        // The link comes from the shop link generator for this page's id, and the web fragment is
        // also told whether the page was opened from the shopping cart.
        val url = shoplink.ShopLinkGenerator().generate(shoplink.ShopLinkType.SalePagePayPromotions, salePageId.toString())
        startActivity(com.torlanix.web.WebViewContentActivity.intent(this,
            com.torlanix.product.deliverypayment.PayPromotionWebViewFragment::class.java,
            com.torlanix.base.router.args.PayPromotionWebFragmentArgs(url, isFromShoppingCart).toBundle()))
    }

    /** Lists every applicable activity, the ones the first screen cut off included. */
    override fun onAllApplicableActivitiesClick() {
        // Each row joins the label and the title with two spaces and drops whichever is null. A
        // label "A" with a null title gives "A". A null list shows an empty dialog.
        val rows = applicableActivities.orEmpty().map { listOfNotNull(it.label, it.title).joinToString("  ") }
        AlertDialog.Builder(this).setItems(rows.toTypedArray(), null).show()
    }

    override fun onShareClick() = productMenuClickedListener.onShareIconClicked()

    /**
     * A true value passes 1f and raises the toolbar one level; false passes 0f and flattens it.
     */
    override fun onScrollChanged(isPastPager: Boolean) = elevateToolbar(if (isPastPager) 1f else 0f)
    // endregion

    override fun onReloadSalePage(salePageId: Int) {
        progressBar.visibility = View.VISIBLE
        loadSalePage(salePageId)
    }

    /**
     * Acts only when the first screen's title visibility changes. Then the toolbar swaps its title
     * view and its logo view.
     */
    override fun onFirstScreenScrolled(position: Int) {
        // With no first-screen fragment, the title counts as shown.
        val salePageTitleIsHidden = firstScreenFragment?.isTitleHidden() ?: false
        if (isFirstScreenTitleHidden != salePageTitleIsHidden) {
            isFirstScreenTitleHidden = salePageTitleIsHidden
            val helper = productToolbarHelper
            helper.logoView.imageAlpha = 225
            val container = helper.toolbarContainer
            // Without a toolbar container, only the stored flag changes and neither view is
            // swapped.
            if (container != null) {
                val titleView: View = container.getChildAt(helper.toolbarTitleIndex)
                if (salePageTitleIsHidden) {
                    helper.switchView(titleView, helper.logoView)
                } else {
                    helper.switchView(helper.logoView, titleView)
                }
            }
        }
    }

    /**
     * Opens the web content in one of two ways. The shopping-cart entry sends an implicit VIEW
     * intent built from the cart web-view scheme with the content in its extras. Every other entry
     * starts ProductPlusWebActivity explicitly.
     */
    override fun gotoNative(content: String) {
        if (isFromShoppingCart) {
            val shoppingCartArgs = Bundle()
            shoppingCartArgs.putString(
                "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartWebArgumentProvider.content",
                content
            )
            val urlString: String = String.format(
                IntentLauncher.URI_FORMAT,
                AppResources.resources.getString(core.R.string.scheme_shoppingcart_product_webview)
            )
            val navigator = IntentLauncher(
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(urlString)
                    addCategory(Intent.CATEGORY_DEFAULT)
                    putExtras(shoppingCartArgs)
                }
            )
            navigator.launch(this)
        } else {
            val args = Bundle().apply {
                putString("com.torlanix.product.productplus.webviewContent", content)
            }
            val intent = Intent(this, ProductPlusWebActivity::class.java)
            intent.putExtras(args)
            // Under low memory, memory is released and a toast is shown first; the activity is
            // started in both branches.
            if (MemoryUtils.isLowMemory()) {
                ActivityHelper.releaseMemory(this)
                Toast.makeText(this, getString(R.string.low_memory), Toast.LENGTH_SHORT).show()
                startActivity(intent)
            } else {
                startActivity(intent)
            }
        }
    }

    /**
     * Asks to keep the toolbar elevation unchanged; this activity sets it itself through
     * elevateToolbar.
     */
    override fun getToolbarElevation(): ToolbarElevation {
        return ToolbarElevation.DontChange
    }

    /**
     * Chooses the request by kind, which is parsed from the route's kind text on every call. A
     * hidden page is fetched by its code and a normal page by the given id. An unknown or
     * unmatched kind opens the error dialog without a code.
     */
    internal fun loadSalePage(id: Int) {
        salePageKind = SalePageKindDef.from(salePageKindText)
        when (salePageKind) {
            SalePageKindDef.Hidden -> {
                val code = salePageCode
                // A hidden page without a code sends no request and shows no dialog.
                if (code != null) {
                    viewModel.callSalePageApi(shopId, code)
                }
            }

            SalePageKindDef.Normal -> viewModel.callSalePageApi(shopId, id.toString())
            SalePageKindDef.Unknown -> showErrorDialog(null)

            else -> showErrorDialog(null)
        }
    }

    /**
     * Does nothing until a sale page is loaded. For a page without SKUs that is sold out while
     * back-in-stock alerts are enabled, it first asks the view model for the first SKU's
     * subscription state. Then it sets the bottom button for the current status.
     */
    internal fun updateStatusUi() {
        val salePageWrapper: SalePageWrapper = salePageWrapper ?: return
        if (FeatureConfig.isBackInStockAlertEnabled() && !salePageWrapper.hasSKU()) {
            if (SalePageStatus.valueOf(salePageWrapper.getStatusDef()) == SalePageStatus.SoldOut) {
                viewModel.callBffSubscribedBackInStockAlert(salePageId.toString(), salePageWrapper.skuPropertySetList.firstOrNull()?.SaleProductSKUId?.toString().orEmpty(), false)
            }
        }
        updateBottomButton(SalePageStatus.valueOf(salePageWrapper.getStatusDef()))
    }

    /**
     * HTML content is never used when the page was opened from the shopping cart, even if it has
     * been set.
     */
    internal fun hasHtmlContent(): Boolean {
        return htmlContent != null && !isFromShoppingCart
    }

    internal fun elevateToolbar(scrollValue: Float) {
        // Any value of 1 or more raises the toolbar one level; anything lower, 0.5 for example,
        // keeps it flat.
        if (scrollValue >= 1.0f) {
            ToolbarElevation.elevate(toolbar, ToolbarElevation.LevelOne)
        } else {
            ToolbarElevation.elevate(toolbar, ToolbarElevation.LevelZero)
        }
    }

    /**
     * Builds a non-cancelable error dialog. Reload calls loadSalePage with the current id, and
     * back finishes the activity.
     */
    internal fun showErrorDialog(errorCode: String?) {
        val matcher = ErrorCodeParser.pattern.matcher(errorCode ?: "")
        // When the code matches the parser's pattern, the third group picks the text: "01" and
        // "02" give the not-exist-or-closed text and "05" the not-started text. Any other code or
        // a null code gives the generic error text.
        val errorCodeMatchResult: String = (if (matcher.matches()) matcher.group(3) else null) ?: ""
        val errorMsg: String? =
            when (errorCodeMatchResult) {
                "01" -> getString(R.string.salepage_not_exist_or_closed)
                "02" -> getString(R.string.salepage_not_exist_or_closed)
                "05" -> getString(R.string.salepage_not_start)
                else -> {
                    null
                }
            }

        // The raw error code is appended in parentheses after the error-code label.
        val message =
            (errorMsg ?: resources.getString(R.string.salepage_error_message)) +
                "(" +
                resources.getString(R.string.alert_error_code) +
                ":" +
                errorCode +
                ")"
        val message2: String = ps.DialogText.collapseWhitespace(message)
        val positiveButtonText = getString(R.string.action_reload)
        val negativeButtonText = getString(R.string.action_back)
        val errorAlertDialog = AlertDialogFragment()
        val args = Bundle()
        args.putString("title", null)
        args.putString("message", message2)
        args.putBoolean("cancelable", false)
        args.putString("positiveButtonText", positiveButtonText)
        args.putString("negativeButtonText", negativeButtonText)
        errorAlertDialog.arguments = args
        errorAlertDialog.onPositiveClick = DialogInterface.OnClickListener { _, _ ->
            loadSalePage(salePageId)
        }
        errorAlertDialog.onNegativeClick = DialogInterface.OnClickListener { _, _ ->
            finish()
        }

        errorAlertDialog.show(supportFragmentManager, "com.torlanix.dialogs.alertDialog")
    }

    /**
     * Starts the calendar intent with the given action. A failure with any other action retries
     * once with INSERT, and a failure with INSERT is only printed, so there is at most one retry.
     */
    internal fun insertCalendarEvent(action: String, wrapper: SalePageWrapper, startTime: String, link: String) {
        try {
            ActivityHelper.startCalendarEvent(this, action, wrapper, startTime, link)
        } catch (e: Exception) {
            if (action == "android.intent.action.INSERT") {
                e.printStackTrace()
            } else {
                // some calendar apps only handle INSERT
                insertCalendarEvent("android.intent.action.INSERT", wrapper, startTime, link)
            }
        }
    }

    /**
     * Sets the bottom button for a status. Closed and unlisted pages get a non-cancelable dialog
     * whose OK button finishes the activity. The dialog is shown before the null check below, so
     * it also appears for the shopping-cart entry.
     */
    internal fun updateBottomButton(currentSalePageStatus: SalePageStatus?) {
        if (currentSalePageStatus == SalePageStatus.IsClosed || currentSalePageStatus == SalePageStatus.UnListing) {
            val message = getString(R.string.salepage_not_available)
            val positiveButtonText = getString(R.string.ok)
            val errorAlertDialog = AlertDialogFragment()
            val args = Bundle()
            args.putString("title", null)
            args.putString("message", message)
            args.putBoolean("cancelable", false)
            args.putString("positiveButtonText", positiveButtonText)
            args.putString("negativeButtonText", null)
            errorAlertDialog.arguments = args
            errorAlertDialog.onPositiveClick = DialogInterface.OnClickListener { _, _ ->
                finish()
            }
            errorAlertDialog.onNegativeClick = null

            errorAlertDialog.show(supportFragmentManager, "com.torlanix.dialogs.alertDialog")
        }

        // The hidden-page flag is set even when no sale page is loaded; in that case it is false.
        bottomButton.setIsHiddenSalePage(salePageWrapper?.isHiddenSalePage() ?: false)

        val soldOutActionType: String? = salePageWrapper?.getSoldOutActionType()
        var isInBackInStockList = false
        // Membership in the back-in-stock list is checked only for pages without SKUs, by
        // comparing the first SKU id with the observed list. An empty list leaves it false.
        if (salePageWrapper?.hasSKU() == false) {
            val bisList: List<String> = viewModel.getBackInStockSkuIds().value ?: emptyList()
            val currentSelectedSaleProductSKUId: String? =
                salePageWrapper?.skuPropertySetList?.firstOrNull()?.SaleProductSKUId?.toString()
            if (bisList.contains(currentSelectedSaleProductSKUId)) {
                isInBackInStockList = true
            }
        }
        val serviceType: String? = salePageWrapper?.serviceTye

        // The shopping-cart entry has no product bottom button, so the mode steps stop here for
        // it.
        val productBottomButton = bottomButton.productBottomButton ?: return
        if (currentSalePageStatus != SalePageStatus.IsClosed && currentSalePageStatus != SalePageStatus.UnListing) {
            when (currentSalePageStatus) {
                SalePageStatus.NoStart -> productBottomButton.setMode(ProductBottomButton.Mode.Not_Start)
                SalePageStatus.SoldOut -> {
                    val soldOutAction = SoldOutActionType.from(soldOutActionType)
                    // The retail-store check comes before the string comparisons. At a retail
                    // store, a sold-out page with no-restock, restock or out-of-stock action gets
                    // the nearby-store mode, not the no-restock or restock mode.
                    if (ServiceType.from(serviceType) == ServiceType.RetailStore &&
                        (soldOutAction == SoldOutActionType.NO_RESTOCK ||
                            soldOutAction == SoldOutActionType.RESTOCK ||
                            soldOutAction == SoldOutActionType.OUT_OF_STOCK)
                    ) {
                        productBottomButton.setMode(ProductBottomButton.Mode.Sold_Out_Choose_Nearby_Retail_Store)
                    } else if (soldOutActionType.equals(SoldOutActionType.BACK_IN_STOCK_ALERT.value, ignoreCase = true)) {
                        if (isInBackInStockList) {
                            productBottomButton.setMode(ProductBottomButton.Mode.Cancel_Back_In_Stock_Alert)
                        } else {
                            productBottomButton.setMode(ProductBottomButton.Mode.Back_In_Stock_Alert)
                        }
                    } else if (soldOutActionType.equals(SoldOutActionType.NO_RESTOCK.value, ignoreCase = true)) {
                        productBottomButton.setMode(ProductBottomButton.Mode.Sold_Out_No_Restock)
                    } else if (soldOutActionType.equals(SoldOutActionType.RESTOCK.value, ignoreCase = true)) {
                        productBottomButton.setMode(ProductBottomButton.Mode.Sold_Out_Restock)
                    } else {
                        productBottomButton.setMode(ProductBottomButton.Mode.Sold_Out)
                    }
                }

                SalePageStatus.Normal -> {
                    // Share-to-buy is read from the sale page the bottom button holds, not from
                    // salePageWrapper.
                    if (productBottomButton.salePage?.isShareToBuy == true) {
                        productBottomButton.setMode(ProductBottomButton.Mode.Share2Buy)
                    } else {
                        productBottomButton.setMode(ProductBottomButton.Mode.Normal)
                    }
                }

                else -> {}
            }
        } else {
            // A closed or unlisted page hides the button entirely, in addition to the dialog shown
            // above.
            productBottomButton.visibility = View.GONE
        }
    }

    /**
     * Runs on every start, before any restored state is applied, so it records the id taken from
     * the route arguments.
     */
    public override fun onStart() {
        super.onStart()

        val category = salePageId
        val pref = getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
        val records = pref.getString(PREF_BROWSE_RECORD, "") ?: ""
        val catePos = category.toString()

        // The browse record is a comma-separated list of sale page ids, oldest first, capped at
        // 20. For example, "3,7" plus id 9 becomes "3,7,9". The write is skipped only when the id
        // is already the newest entry.
        if (records.split(",").last() != catePos) {
            val lastVisited: String

            // With no history, the record becomes just this id. An empty string splits into one
            // empty entry, which never equals the id, so this branch is reached.
            if (records.isEmpty()) {
                lastVisited = "" + category
            } else {
                val strings = records.split(",".toRegex()).toTypedArray()
                val linkedSet = linkedSetOf(*strings)

                // A revisited id is moved to the end: "3,7,9" visiting 7 becomes "3,9,7". A new id
                // with 20 entries already stored drops the first, oldest entry.
                if (linkedSet.contains(catePos)) {
                    linkedSet.remove(catePos)
                } else if (linkedSet.size == 20) {
                    linkedSet.remove(linkedSet.iterator().next())
                }
                linkedSet.add(catePos)

                // Save the history of the visiting order
                val sb = StringBuffer()
                val iterator = linkedSet.iterator()
                while (iterator.hasNext()) {
                    sb.append(iterator.next())
                    if (iterator.hasNext()) {
                        sb.append(",")
                    }
                }
                lastVisited = sb.toString()
            }
            pref.edit().putString(PREF_BROWSE_RECORD, lastVisited).apply()
        }
    }

    /**
     * Loads the page unless both the first-screen fragment and the sale page are already present.
     * Then it refreshes the share state, the bottom button, the status, the toolbar image and the
     * pending analytics event.
     */
    override fun onResume() {
        super.onResume()

        val firstScreen = firstScreenFragment
        val firstScreenResumed: Boolean = firstScreen != null && salePageWrapper != null

        if (!firstScreenResumed) {
            loadSalePage(salePageId)
        }

        // Any pending request is cleared each time the page comes to the front.
        PendingRequestHolder.instance.setPendingRequest(null)

        // After a share, the first screen's share row is marked as shared, but only when that row
        // exists and is visible.
        val firstScreenReceivedShare: Boolean = firstScreen != null && isSharedToFacebook
        if (firstScreenReceivedShare) {
            val shareItem = firstScreen!!.shareItem
            val needUpdateShareItem: Boolean =
                shareItem != null && firstScreen.isShareItemVisible
            if (needUpdateShareItem) {
                shareItem!!.isShared = true
                val itemInfos = firstScreen.adapter.registry.items
                for (itemPosition in 0 until itemInfos.size) {
                    // The row is found by identity, not equality, and only that position is
                    // redrawn.
                    if (itemInfos[itemPosition] === firstScreen.shareItem) {
                        firstScreen.adapter.notifyItemChanged(itemPosition)
                        break
                    }
                }
            }
        }

        bottomButton.setIsShared(
            isSharedToFacebook
        )

        // The bottom button is set up only once a sale page is loaded; missing display tags become
        // an empty list.
        if (salePageWrapper != null) {
            bottomButton.setup(salePageWrapper, salePageRegularOrder, displayTags ?: emptyList(), this@ProductPageActivity)
        }

        updateStatusUi()

        if (url.isNotEmpty()) {
            productToolbarHelper.loadImage(ImageLoader.getInstance(this@ProductPageActivity), url)
        }

        // The view-item event is sent only when a sale page is loaded and the sent flag is false.
        if (salePageWrapper != null && !isGaSent) {
            sendViewItemEvent()
        }
    }
// endregion

    // region onActivityResult
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are passed on to the first-screen fragment when it exists.
        super.onActivityResult(requestCode, resultCode, data)
        firstScreenFragment?.onActivityResult(requestCode, resultCode, data)
    }
// endregion

    override fun onClose() {
        AlertDialog.Builder(this)
            .setMessage(R.string.salepage_not_available)
            .setPositiveButton(R.string.ok) { _, _ -> finish() }
            .show()
    }

    /**
     * The fragments are stored through the fragment manager, and onCreate reads them back with the
     * same keys. The kind text and the shopping-cart flag are not saved; they are read from the
     * route arguments again.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        firstScreenFragment?.let {
            supportFragmentManager.putFragment(outState, SaveInstance.KEY_FIRST_FRAGMENT, it)
        }
        secondScreenFragment?.let {
            supportFragmentManager.putFragment(outState, SaveInstance.KEY_SECOND_FRAGMENT, it)
        }
        outState.putBoolean(SaveInstance.KEY_SHARE_TO_FACEBOOK, isSharedToFacebook)
        outState.putInt(SaveInstance.KEY_SALEPAGE_ID, salePageId)
        outState.putString(SaveInstance.KEY_SALEPAGE_CODE, salePageCode)
        outState.putBoolean(SaveInstance.KEY_SENT_GA, isGaSent)
        outState.putString(SaveInstance.KEY_HTML_CONTENT, htmlContent)
        outState.putString(SaveInstance.KEY_URL, url)
    }

    /**
     * The platform calls this after onStart, so these saved values replace the argument values
     * before onResume loads the page.
     */
    public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        salePageId = savedInstanceState.getInt(SaveInstance.KEY_SALEPAGE_ID)
        salePageCode = savedInstanceState.getString(SaveInstance.KEY_SALEPAGE_CODE)
        isSharedToFacebook = savedInstanceState.getBoolean(SaveInstance.KEY_SHARE_TO_FACEBOOK)
        isGaSent = savedInstanceState.getBoolean(SaveInstance.KEY_SENT_GA)
        htmlContent = savedInstanceState.getString(SaveInstance.KEY_HTML_CONTENT)
        url = savedInstanceState.getString(SaveInstance.KEY_URL) ?: ""
    }

    /**
     * Keeps the non-empty strings in their order: ["a", "", "b"] gives ["a", "b"], and an empty
     * array gives an empty array.
     */
    internal fun removeEmptyStrings(ss: Array<String>): Array<String> {
        val output = ArrayList<String>()
        for (str in ss) {
            if (str.isNotEmpty()) {
                output.add(str)
            }
        }
        return output.toTypedArray()
    }

    /**
     * Hidden sale pages get no menu helper, but the menu is still shown. For other pages with a
     * first screen and HTML content, the toolbar is raised on page 0 and flat on any other page.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (salePageKind == SalePageKindDef.Hidden) {
            return true
        }
        productToolbarHelper.menuHelper = ProductMenuHelper(this, menu, productMenuClickedListener)
        if (firstScreenFragment != null) {
            val currentIndex: Int = dragLayout.currentPageIndex
            if (hasHtmlContent()) {
                if (currentIndex == 0) {
                    elevateToolbar(1.0f)
                } else {
                    ToolbarElevation.elevate(toolbar, ToolbarElevation.LevelZero)
                }
                productToolbarHelper.refresh()
            }
        }
        return true
    }

    /** Starts buying the shown sale page [salePageId]: its SKU dialog opens to pick the item. */
    internal fun buyNow(salePageId: Int) {
        // A request for any other id is ignored.
        if (salePageId == this.salePageId) showSkuDialog()
    }

    /**
     * Dismisses any dialog that is already open, so the dialogs do not stack, then opens a new one
     * for the current page.
     */
    override fun showSkuDialog() {
        skuDialog?.dismiss()
        val onSKUSelectedEvent: SkuMode =
            when {
                isFromShoppingCart -> ShoppingCartSkuMode()
                salePageWrapper?.let { SalePageStatus.valueOf(it.getStatusDef()) } == SalePageStatus.NoStart -> NotStartSkuMode()
                else -> NormalSkuMode()
            }
        val fragment =
            ProductSKUDialogFragment.newInstance(
                salePageWrapper,
                salePageRegularOrder,
                onSKUSelectedEvent,
                null,
                displayTags ?: emptyList()
            )
        skuDialog = fragment
        fragment.show(supportFragmentManager, "TagSKU")
    }

    /**
     * Keys for the saved instance state; each one pairs a write in onSaveInstanceState with a read
     * in onCreate or onRestoreInstanceState.
     */
    private object SaveInstance {
        const val KEY_FIRST_FRAGMENT: String = "saved.state.key.first.fragment"

        const val KEY_SECOND_FRAGMENT: String = "saved.state.key.second.fragment"

        const val KEY_SALEPAGE_ID: String = "saved.state.key.salepage.id"

        const val KEY_SALEPAGE_CODE: String = "saved.state.key.salepage.code"

        const val KEY_SHARE_TO_FACEBOOK: String = "saved.state.key.share.to.facebook"

        const val KEY_SENT_GA: String = "saved.state.key.sent.ga"

        const val KEY_HTML_CONTENT: String = "saved.state.key.html.content"

        const val KEY_URL: String = "saved.state.key.url"
    }

    companion object {
        /**
         * The shared-preferences key of the comma-separated browse history that onStart keeps.
         */
        private const val PREF_BROWSE_RECORD: String = "com.torlanix.browse.record"
    }

    /**
     * Add-to-cart asks for the shopping cart through the event center. As a nested class, it keeps
     * no reference to the activity.
     */
    class ShoppingCartClickListener : ShoppingCartAddShoppingCartBtn.OnAddToCartListener {
        override fun onAddToCart() {
            EventCenter.getInstance().cartRequests().post(CartRequest.Type.GetShoppingCart)
        }
    }
}
