/*
 * Builds the product page's first screen as one recycler list. The rows are assembled from the
 * host ProductPageActivity's sale page data plus values passed in the fragment arguments.
 * onCreateView reads the arguments and creates an empty adapter. onViewCreated fills it through
 * populateAdapter and observes the shared view model's refresh event, and refresh repeats the
 * build with a fresh adapter. The scroll offset and pager height live on the recycler view, are
 * saved and restored with the instance state, and feed isScrolledPastThreshold, isShareItemVisible
 * and isTitleHidden. Clicks on applicable activity rows open promotion, gift or coupon pages and
 * then send an analytics event.
 */
package com.torlanix.product.firstscreen

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.PageListener
import com.torlanix.product.ProductItemAdapter
import com.torlanix.product.ProductItemDecoration
import com.torlanix.product.ProductListener
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.ProductPageViewModel
import com.torlanix.product.ProductRecyclerView
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import payment.SalePageStatus
import analytics.AnalyticsTracker
import api.ApiConfig
import app.R
import app.ShareClickCallback
import staffboard.StaffBoardRelatedWork
import core.AppState
import core.SoldOutActionType
import coupon.CouponRoutes
import display.DensityUtils
import productdetail.ActionBarStyle as ElevationUtils
import holders.AdViewHolder
import holders.ApplicableActivityDetailViewHolder
import holders.ApplicableActivityFooterViewHolder
import holders.ApplicableActivityHeaderViewHolder
import holders.BoardModuleViewHolder
import holders.BrandTagViewHolder
import holders.DeliveryViewHolder
import holders.OptionsBarViewHolder
import holders.PleasePullUpViewHolder
import holders.ProductPagerViewHolder
import holders.RecommendProductViewHolder
import holders.SmartTagViewHolder
import holders.SpaceViewHolder
import holders.StoreStockQueryViewHolder
import items.AdItem
import items.ApplicableActivityFooterItem
import items.ApplicableActivityHeaderItem
import items.BoardModuleItem
import items.BrandTagItem
import items.DeliveryItem
import items.OptionsBarItem
import items.PleasePullUpItem
import items.ProductPullUpItem
import items.RecommendProductItem
import items.SmartTagItem
import items.SpaceItem
import items.StoreStockQueryItem
import listeners.ApplicableActivityView
import navigation.PromotionNavigator
import app.observers2.SwitchObserver
import productlist.ApplicableActivityClickHandler
import productlist.ApplicableActivityFooterClickListener
import productlist.BoardModuleClickListener
import productlist.DeliveryClickListener
import productlist.ImageClickCallback
import productlist.OptionsBarClickListener
import productlist.PageChangeCallback
import productlist.ProductFirstScreenAdapter
import productlist.PullUpClickListener
import productlist.PullUpScrollListener
import productlist.ScrollChangeListener
import productlist.StoreStockQueryClickListener
import productlist.VideoClickCallback
import refresh.RefreshController
import textholders.DottedTextViewHolder
import textholders.SimpleHeaderViewHolder
import textitems.DottedTextItem
import textitems.SimpleHeaderItem
import theme.ThemeColors
import tracking.GaLabelFormatter
import productdetail.ApplicableActivityItem
import units.DisplayUnits

/**
 * Open, so a subclass can replace populateAdapter or isScrolledPastThreshold; it also serves as
 * the click target for the applicable activity rows.
 */
open class ProductFirstScreenFragment : ActionBarFragment(), ApplicableActivityView.OnApplicableActivityClickListener {
    /**
     * Set only when the sale page has SKUs; otherwise it stays null.
     */
    var optionsBarModel: OptionsBarItem? = null
    var productListener: ProductListener? = null
    var pageListener: PageListener? = null
    lateinit var recyclerView: ProductRecyclerView
    /**
     * Pager page index last returned by the request-code-1 result; onResume passes it to every row
     * as a payload.
     */
    var currentPageIndex = 0
    var loadingDialog: Dialog? = null
    var isShoppingCart = false
    var regularOrderProvider: RegularOrderProvider? = null
    var errorDialog: Dialog? = null
    lateinit var productViewModel: ProductPageViewModel
    lateinit var adapter: ProductFirstScreenAdapter
    lateinit var extraViewModel: RefreshController
    /**
     * Stays 0 when the arguments do not carry the key, because getInt falls back to 0.
     */
    var salePageId = 0
    var salePageWrapper: SalePageWrapper? = null
    var bannerList: List<StaffBoardRelatedWork>? = null
    var smartTagData: SalePageSmartTagData? = null
    lateinit var salePageStatus: SalePageStatus
    var tags: ArrayList<String>? = null
    var descriptions: Array<String>? = null
    var ads: Array<String>? = null
    var stockQty = 0
    var isProductPlus = false
    var applicableActivities = ArrayList<ProductApplicableActivityDetailModel>()
    /**
     * Default used when the arguments hold no review preview; only a non-null parcel replaces it.
     */
    var reviewPreview = SalePageReviewPreview(false, 0.0, 0, emptyList())

    override fun getActionBarStyle(): ElevationUtils {
        return ElevationUtils.DontChange
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activity = requireActivity()

        // Both view models are scoped to the activity, so the host and any sibling fragments share
        // the same instances.
        productViewModel = ViewModelProvider(activity)[ProductPageViewModel::class.java]
        extraViewModel = ViewModelProvider(activity)[RefreshController::class.java]

        arguments?.let { bundle ->
            isShoppingCart = bundle.getBoolean(IS_SHOPPING_CART_KEY)
            salePageId = bundle.getInt(SALE_PAGE_ID_KEY)
            tags = bundle.getStringArrayList(TAGS_KEY)
            descriptions = bundle.getStringArray(DESCRIPTIONS_KEY)
            ads = bundle.getStringArray(ADS_KEY)
            // Only a present, non-null parcel overrides the default preview.
            bundle.getParcelable<SalePageReviewPreview>(REVIEW_PREVIEW_KEY)?.let {
                reviewPreview = it
            }
            stockQty = bundle.getInt(STOCK_QTY_KEY, 0)
            // A missing key yields null through the nullable cast; a value of another type would
            // throw ClassCastException.
            regularOrderProvider = bundle.getSerializable(REGULAR_ORDER_PROVIDER_KEY) as RegularOrderProvider?
        }

        val view = inflater.inflate(R.layout.fragment_product_first_screen, container, false)

        recyclerView = view.findViewById(R.id.fragment_product_first_screen_recyclerview)
        // A LinearLayoutManager is required, because firstVisiblePosition casts to it and reports
        // -1 for anything else.
        recyclerView.layoutManager = LinearLayoutManager(context)

        // The adapter starts empty and gets its rows in onViewCreated through populateAdapter.
        adapter = ProductFirstScreenAdapter()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is built before the refresh observer is attached, so a refresh event always
        // finds a populated adapter to replace.
        populateAdapter()

        // Observed with the view lifecycle as owner, so the observer is removed with this view.
        productViewModel.refreshEvent.observe(viewLifecycleOwner, SwitchObserver(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host is used as a listener only when it implements the interface; otherwise the
        // field stays null.
        if (context is ProductListener) {
            productListener = context
        }

        if (context is PageListener) {
            pageListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to the activity once detached.
        productListener = null
        pageListener = null
    }

    override fun onResume() {
        super.onResume()
        // Partial update of every row with currentPageIndex as payload, so rows bound to the pager
        // can move to that page without a full rebind.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, currentPageIndex)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Relies on recyclerView having been set in onCreateView. The offset and cached pager
        // height are kept so the threshold check works before the pager row is laid out again.
        outState.putInt(SCROLL_Y_KEY, recyclerView.computedScrollY)
        outState.putInt(VIEWPAGER_HEIGHT_KEY, recyclerView.viewPagerCacheHeight)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.let { state ->
            recyclerView.computedScrollY = state.getInt(SCROLL_Y_KEY)
            recyclerView.viewPagerCacheHeight = state.getInt(VIEWPAGER_HEIGHT_KEY)
        }
    }

    open fun populateAdapter() {
        // Requires a ProductPageActivity host; any other activity makes this cast throw. When the
        // host has no sale page wrapper yet, nothing is registered or added, and the recycler view
        // does not get this adapter.
        val activity = requireActivity() as ProductPageActivity

        if (activity.salePageWrapper == null) return

        salePageWrapper = activity.salePageWrapper
        bannerList = activity.itemList
        smartTagData = activity.smartTagData
        applicableActivities.clear()
        applicableActivities = activity.applicableActivities ?: ArrayList()
        // valueOf throws IllegalArgumentException if the status string matches no SalePageStatus
        // constant.
        salePageStatus = SalePageStatus.valueOf(salePageWrapper!!.getStatusDef())
        isProductPlus = salePageWrapper!!.isShareToBuy

        // Bind each item type to its view holder, layout and click listener
        adapter.registry.register(ProductPullUpItem::class.java, ProductPagerViewHolder::class.java, R.layout.viewholder_product_pager, null)
        adapter.registry.register(OptionsBarItem::class.java, OptionsBarViewHolder::class.java, R.layout.viewholder_product_options_bar, OptionsBarClickListener(this))
        // Reuses the options bar layout, with its own view holder and click listener.
        adapter.registry.register(StoreStockQueryItem::class.java, StoreStockQueryViewHolder::class.java, R.layout.viewholder_product_options_bar, StoreStockQueryClickListener(this))
        adapter.registry.register(ApplicableActivityHeaderItem::class.java, ApplicableActivityHeaderViewHolder::class.java, R.layout.viewholder_product_applicable_activity_header, null)
        adapter.registry.register(ApplicableActivityItem::class.java, ApplicableActivityDetailViewHolder::class.java, R.layout.viewholder_product_applicable_activity_detail, ApplicableActivityClickHandler(this))
        adapter.registry.register(ApplicableActivityFooterItem::class.java, ApplicableActivityFooterViewHolder::class.java, R.layout.viewholder_product_applicable_activity_footer, ApplicableActivityFooterClickListener(this))
        adapter.registry.register(DeliveryItem::class.java, DeliveryViewHolder::class.java, R.layout.viewholder_product_delivery, DeliveryClickListener(this))
        adapter.registry.register(AdItem::class.java, AdViewHolder::class.java, R.layout.viewholder_product_ad, null)
        adapter.registry.register(BrandTagItem::class.java, BrandTagViewHolder::class.java, R.layout.viewholder_product_brand_tag, null)
        adapter.registry.register(SimpleHeaderItem::class.java, SimpleHeaderViewHolder::class.java, R.layout.viewholder_product_simple_header, null)
        adapter.registry.register(DottedTextItem::class.java, DottedTextViewHolder::class.java, R.layout.viewholder_product_dotted_textview, null)
        adapter.registry.register(BoardModuleItem::class.java, BoardModuleViewHolder::class.java, R.layout.viewholder_product_board_module, null)
        adapter.registry.register(SmartTagItem::class.java, SmartTagViewHolder::class.java, R.layout.viewholder_product_smart_tag_module, null)
        adapter.registry.register(RecommendProductItem::class.java, RecommendProductViewHolder::class.java, R.layout.viewholder_product_recommend_product, null)
        adapter.registry.register(PleasePullUpItem::class.java, PleasePullUpViewHolder::class.java, R.layout.viewholder_product_please_pull_up, PullUpClickListener(this))
        adapter.registry.register(SpaceItem::class.java, SpaceViewHolder::class.java, R.layout.viewholder_product_empty, null)

        val wrapper = salePageWrapper!!
        var tradesOrderListUrl: String? = null
        // Built only when the wrapper asks for the trades order list. It joins https, the current
        // API host, the wrapper's URI and the current shop id as a shopId query parameter, and
        // stays null otherwise.
        if (wrapper.isShowTradesOrderList()) {
            tradesOrderListUrl = "https://" + ApiConfig.current.host() + wrapper.getTradesOrderListUri() + "?shopId=" + AppState.shopId()
        }
        // Most fields come from the wrapper. Tags, stockQty, reviewPreview and
        // regularOrderProvider come from the arguments, and notices from the activity.
        val pagerItem = ProductPullUpItem(
            salePageId, tradesOrderListUrl, wrapper.getImageList(), wrapper.title, wrapper.getPrice(), wrapper.getMinPrice(),
            wrapper.getMaxPrice(), wrapper.getSuggestPrice(), wrapper.getMinSuggestPrice(), wrapper.getMaxSuggestPrice(),
            wrapper.getStatusDef(), wrapper.isDisplayExcludeCyteRoDiscount(), wrapper.isShowSoldQty(), wrapper.getSoldQty(),
            wrapper.getMajorList(), wrapper.getPayProfileTypeDefList(), wrapper.getSellingStartDateTime(), tags,
            wrapper.getFirstScreenLeadingYoutubeURL(), wrapper.getFirstScreenTailingYoutubeURL(), wrapper.getIsPurchaseExtra(),
            wrapper.getPurchaseExtraAmountThreshold(), wrapper.isHiddenSalePage(), wrapper.hasSKU(), wrapper.isShowStockQty(), stockQty,
            wrapper.isPointsPayProduct(), wrapper.getPointsPayPairs(), wrapper.isEnableBookingPickupDate(), wrapper.getPrepareDays(),
            wrapper.getAvailablePickupStartDateTime(), wrapper.getAvailablePickupEndDateTime(), wrapper.getLocationId(),
            wrapper.getSKUPropertySetList(), reviewPreview, regularOrderProvider, wrapper.getDisplayTagGroups(), wrapper.getTalmeRia(),
            wrapper.getPromotionPriceList(), activity.notices, wrapper.isRestricted()
        )
        // An 8 dp gap converted to pixels, passed as the middle value of addItem before most
        // sections; largeSpace follows the ad text.
        val itemSpacing = DisplayUnits.dpToPx(8.0f)
        val largeSpace = DensityUtils.dimenToPx(R.dimen.slarge_space)
        // The pager row is always at position 0; isShareItemVisible and isTitleHidden depend on
        // that.
        adapter.addItem(pagerItem, 0, 0, 0)
        shareItem = pagerItem

        if (salePageWrapper!!.hasSKU()) {
            val status = salePageStatus
            // Options can be picked when the item is buyable, not yet on sale, or sold out with a restock alert
            val optionsBar = OptionsBarItem(
                (status == SalePageStatus.Normal || status == SalePageStatus.NoStart ||
                    status == SalePageStatus.SoldOut &&
                    salePageWrapper!!.getSoldOutActionType().equals(SoldOutActionType.BACK_IN_STOCK_ALERT.value, ignoreCase = true)) &&
                    !isProductPlus
            )
            optionsBarModel = optionsBar
            adapter.addItem(optionsBar, 0, itemSpacing, 0)
        }

        // The store stock query row appears only when the feature flag is on.
        if (AppState.featureFlags().isStoreStockQueryEnabled) {
            adapter.addItem(StoreStockQueryItem(getString(R.string.store_stock_query_title)), 0, itemSpacing, 0)
        }

        if (applicableActivities.size > 0) {
            // The header gets the full count, even though at most five detail rows follow.
            val header = ApplicableActivityHeaderItem(applicableActivities.size)
            adapter.addItem(header, 0, itemSpacing, 0)
            // Show at most five activities, the last one marked as such
            val detailItems = ArrayList<ApplicableActivityItem>()
            // For example, 7 activities give a header count of 7, five detail rows with the fifth
            // marked last, and a footer because 7 > 5. Three activities give three rows, the third
            // marked last, and no footer.
            val count = Math.min(5, applicableActivities.size)
            if (count > 0) {
                for (i in 0 until count) {
                    detailItems.add(ApplicableActivityItem(applicableActivities[i]))
                }
                detailItems[count - 1].isLast = true
            }
            // Detail rows skip addItem, so one zero ItemMargin is appended per row to keep margins
            // aligned with registry.items.
            adapter.registry.items.addAll(detailItems)
            for (i in 0 until detailItems.size) {
                adapter.margins.add(ProductItemAdapter.ItemMargin(0, 0, 0))
            }
            if (header.count > 5) {
                adapter.addItem(ApplicableActivityFooterItem(), 0, 0, 0)
            }
        }

        // The delivery row is added unconditionally.
        adapter.addItem(DeliveryItem(salePageWrapper!!.getPayProfileTypeList(), salePageWrapper!!.getFreeShippingTag()), 0, itemSpacing, 0)
        if (!activity.brandTags.isEmpty()) {
            adapter.addItem(BrandTagItem(salePageId.toString(), activity.brandTags), 0, itemSpacing, 0)
        }

        // The ads and features block is framed by a top and a bottom SpaceItem and is skipped when
        // both arrays are null or empty.
        if (!isEmptyArray(ads) || !isEmptyArray(descriptions)) {
            val topMargin = DensityUtils.dimenToPx(R.dimen.middle_margin_top)
            val bottomMargin = DensityUtils.dimenToPx(R.dimen.middle_margin_bottom)
            adapter.addItem(SpaceItem(topMargin), 0, itemSpacing, 0)
            if (!isEmptyArray(ads)) {
                val builder = StringBuilder()
                val ads = this.ads
                for (ad in ads!!) {
                    builder.append(ad)
                    builder.append("\n")
                }
                // Drops the trailing newline; ads is non-empty here, so at least one character
                // exists. For example, ["a", "b"] becomes "a\nb".
                builder.deleteCharAt(builder.length - 1)
                adapter.addItem(AdItem(builder.toString()), 0, 0, 0)
                adapter.addItem(SpaceItem(largeSpace), 0, 0, 0)
            }
            if (!isEmptyArray(descriptions)) {
                adapter.addItem(SimpleHeaderItem(getString(R.string.product_features)), 0, 0, 0)
                // One dotted text row per description, under the features header.
                for (description in descriptions!!) {
                    adapter.addItem(DottedTextItem(description), 0, 0, 0)
                }
            }
            adapter.addItem(SpaceItem(bottomMargin), 0, 0, 0)
        }

        val tagData = smartTagData
        // Smart tags are shown only when the data exists and its tag list is non-empty.
        if (tagData != null && !tagData.tags.isEmpty()) {
            adapter.addItem(SmartTagItem(smartTagData!!.tags, salePageId), 0, itemSpacing, 0)
        }

        if (productViewModel.isRecommendEnabled()) {
            adapter.addItem(RecommendProductItem(true, productViewModel.getRecommendProductsState()), 0, itemSpacing, 0)
        }

        val banners = bannerList
        if (banners != null && !banners.isEmpty()) {
            // The banner module is followed by an extra itemSpacing spacer.
            adapter.addItem(BoardModuleItem(bannerList, BoardModuleClickListener(this)), 0, itemSpacing, 0)
            adapter.addItem(SpaceItem(itemSpacing), 0, 0, 0)
        }

        adapter.viewModelStoreOwner = requireActivity()
        // The pull-up prompt is always the last row.
        adapter.addItem(PleasePullUpItem(true), 0, 0, 0)
        adapter.pageChangeCallback = PageChangeCallback(this)
        adapter.imageClickCallback = ImageClickCallback(this)
        adapter.videoClickCallback = VideoClickCallback(this)
        adapter.shareClickCallback = ShareClickCallback(this)
        recyclerView.adapter = adapter
        recyclerView.setBackgroundColor(ThemeColors.backgroundColor())
        // On a refresh the same recycler view keeps its decoration, so this check stops the scroll
        // listeners and the decoration from being added a second time.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.scrollListeners.add(ScrollChangeListener(this))
            recyclerView.scrollListeners.add(PullUpScrollListener(this))
            recyclerView.addItemDecoration(ProductItemDecoration())
        }
        // Full redraw after the adapter is attached, which covers the case where the same adapter
        // was already set.
        adapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Acts only on request code 1 with RESULT_OK. data!! throws if no intent comes back, and a
        // missing extra gives page 0.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val pageIndex = data!!.getIntExtra("resultExtraPageIndex", 0)
                currentPageIndex = pageIndex
                adapter.notifyItemRangeChanged(0, adapter.itemCount, pageIndex)
            }
        }
    }

    // True once the list has scrolled past two thirds of the image pager's height
    open fun isScrolledPastThreshold(): Boolean {
        // Prefers the pager's live measured height and caches it on the recycler view, falling
        // back to the cache when the pager row is off screen. For example, a height of 600 gives a
        // threshold of 400, so a scroll of 300 returns false and a scroll of 400 returns true.
        var threshold = 0
        if (::adapter.isInitialized && ::recyclerView.isInitialized) {
            val position = adapter.positionOf(ProductPullUpItem::class.java)
            val holder = recyclerView.layoutManager!!.findViewByPosition(position)

            if (holder != null) {
                val viewPager = holder.findViewById<View>(R.id.viewholder_product_pager_pager)

                if (viewPager != null) {
                    recyclerView.viewPagerCacheHeight = viewPager.measuredHeight
                    threshold = Math.max(viewPager.measuredHeight * 2 / 3, 0)
                }
            } else {
                val cachedHeight = recyclerView.viewPagerCacheHeight

                if (cachedHeight > 0) {
                    threshold = Math.max(cachedHeight * 2 / 3, 0)
                }
            }
        }

        if (threshold <= 0) {
            // Without a known height, including before the adapter or recycler view exists, the
            // list counts as scrolled past.
            return true
        }

        return recyclerView.computedScrollY.toFloat() / threshold >= 1
    }

    /** The pager row, which holds the share button; set when the list is built. */
    var shareItem: ProductPullUpItem? = null

    /** Whether the pager row (with the share button) is still on screen. */
    val isShareItemVisible: Boolean
        get() = firstVisiblePosition() == 0

    /** Whether the product title, in the pager row, has scrolled off screen. */
    fun isTitleHidden(): Boolean = firstVisiblePosition() > 0

    // -1 while the list is not laid out yet.
    private fun firstVisiblePosition(): Int {
        if (!::recyclerView.isInitialized) return -1
        // A layout manager that is not a LinearLayoutManager also yields -1. Then
        // isShareItemVisible and isTitleHidden are both false.
        return (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
    }

    override fun onApplicableActivityClick(model: ProductApplicableActivityDetailModel) {
        // A detached fragment returns here, so neither navigation nor analytics happens.
        val activity = activity ?: return
        when (model.type) {
            ProductApplicableActivityDetailModel.ActivityType.Promotion -> {
                // Promotion ids are narrowed to Int; isPromotionPage chooses between the promotion
                // page and the activity page.
                val activityId = model.id.toInt()
                if (model.isPromotionPage) {
                    PromotionNavigator.openPromotionPage(activity, activityId, false)
                } else {
                    PromotionNavigator.openActivityPage(activity, activityId, false)
                }
            }
            ProductApplicableActivityDetailModel.ActivityType.Gift ->
                PromotionNavigator.openGiftPage(activity, model.id.toInt())
            ProductApplicableActivityDetailModel.ActivityType.CyteRo ->
                CouponRoutes.couponDetail(model.id, 0L, "arg_from_other")
                    .navigate(activity, null)
            else -> {
            }
        }
        // Sent after any type, including those with no navigation, as long as the fragment is
        // attached.
        AnalyticsTracker.getInstance().sendEvent(
            getString(R.string.ga_category_product_page),
            getString(R.string.ga_action_product_page_applicable_activity),
            GaLabelFormatter.format(model.title),
        )
    }

    /** Rebuilds the list from the host's current sale page data. */
    fun refresh() {
        // A fresh adapter drops the old rows. If the wrapper is still null, populateAdapter
        // returns early and the recycler view keeps showing the previous adapter.
        adapter = ProductFirstScreenAdapter()
        populateAdapter()
    }

    fun isEmptyArray(array: Array<String>?): Boolean {
        // Null and zero-length arrays both count as empty.
        return array == null || array.isEmpty()
    }

    companion object {
        const val IS_SHOPPING_CART_KEY = "ProductFirstScreenFragment.is.shoppingcart"
        const val SALE_PAGE_ID_KEY = "ProductFirstScreenFragment.sale.page.id"
        const val TAGS_KEY = "ProductFirstScreenFragment.tags"
        const val DESCRIPTIONS_KEY = "ProductFirstScreenFragment.descriptions"
        const val ADS_KEY = "ProductFirstScreenFragment.ads"
        const val REVIEW_PREVIEW_KEY = "ProductFirstScreenFragment.review_preview"
        const val STOCK_QTY_KEY = "ProductFirstScreenFragment.stock.qty"
        const val REGULAR_ORDER_PROVIDER_KEY = "ProductFirstScreenFragment.regular.order.provider"
        const val SCROLL_Y_KEY = "ProductFirstScreenFragment.scrollY"
        const val VIEWPAGER_HEIGHT_KEY = "ProductFirstScreenFragment.viewpager.height"

        // The names the page's observer (ProductPageObserver) puts the arguments under.
        const val KEY_IS_PRODUCT_PLUS = "ProductFirstScreenFragment.is.product.plus"
        /**
         * These aliases reuse the strings above, so values stored under either name are read back
         * by onCreateView; KEY_SUB_DESCRIPTION fills ads.
         */
        const val KEY_SALE_PAGE_ID = SALE_PAGE_ID_KEY
        const val KEY_TAGS = TAGS_KEY
        const val KEY_DESCRIPTION = DESCRIPTIONS_KEY
        const val KEY_SUB_DESCRIPTION = ADS_KEY
        const val KEY_REVIEW_PREVIEW = REVIEW_PREVIEW_KEY
        const val KEY_STOCK_QTY = STOCK_QTY_KEY
        const val KEY_REGULAR_ORDER_PROVIDER = REGULAR_ORDER_PROVIDER_KEY
    }
}
