/*
 * Shows a category's sale-page products in a two-column grid with pull-to-refresh, sort and filter
 * buttons, a nav bar, smart tags, a sub-category panel and a promotion banner, and serves as the
 * view that a SalePageListPresenter drives. onCreate reads the fragment arguments (category, page
 * type, list mode, order and initial filter) and builds the presenter with its repositories. On
 * the first onResume the presenter's initPage is launched, and the presenter then calls the show
 * and update methods to fill the adapter. onStart creates the presenter's coroutine scope and
 * SupervisorJob when they are missing or cancelled, and onStop cancels them, so work launched by
 * onResume, loadMore or showSkuDialog runs only while the page is started. The shouldTrackGa flag
 * survives saved state and decides whether the first category view is sent from showPageData or
 * from trackPageView.
 */
package com.torlanix.category

import action.DialogAction
import actiondialog.ActionDialogView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.PromotionApiService
import app.config.AppConfig
import brandbanner.BrandBannerController
import brandbanner.BrandBannerLayoutChangeListener
import brandbanner.BrandBannerState
import brandbanner.BrandBannerTouchListener
import category.decor.CategoryItemDecoration
import cms.CmsRouterProvider
import com.torlanix.R
import com.torlanix.base.menu.MenuType
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.base.utils.SalePageProductFilterArgument
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.base.views.custom.NestedCoordinatorLayout
import com.torlanix.base.views.custom.ScrimView
import com.torlanix.category.navbar.CategoryNavBarView
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.newcategory.SalePageCategoryAdapter
import com.torlanix.category.ui.SmartTagView
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.event.SalePageHeadClickEvent
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.product.RestrictedProductDialog
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.retrofit.unwrap
import skumode.NormalSkuMode
import com.torlanix.ui.SalePagePromoteBanner
import com.torlanix.views.TorlanixEmptyView
import de.greenrobot.event.EventBus
import identity.UserIdentityRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import listeners.SalePageListClickHandler
import listeners.SubCategoryPanelListener
import layoutmode.CheckedMode
import loadmore.LoadMoreHelper
import app.core.PreferenceStore
import menuhelper.MenuItemFactory
import navbar.NavBarItem
import productcard.ProductCardEntity
import recommendtracking.RecommendViewModel
import recommendtracking.RecommendViewModelFactory
import app.observers2.SwitchObserver
import salepagecard.SalePageCardData
import salepagefilter.SalePageFilterOption
import salepagefilter.SalePageFilterPresenter
import salepagefilter.SalePageFilterState
import salepagefilter.SalePageFilterView
import app.category.grid.EmptyItem
import app.category.grid.PictureItem
import app.category.grid.ProductInfoItem
import app.category.grid.SpacerItem
import app.category.grid.TextItem
import app.salepage.recommend.SalePageListPresenter
import app.salepage.recommend.SalePageListRecommendARepo
import app.salepage.recommend.SalePageListRecommendBRepo
import salepagelist.SalePageListRepository
import salepagelist.SalePageListView
import app.salepage.list.FilterOrderClickListener
import app.salepage.list.ProductClickListener
import app.salepage.list.LayoutTypeListener
import app.salepage.list.RecommendEntityList
import app.salepage.list.SalePageSelectionListener
import app.core.DispatchingListener
import app.salepage.list.ProductRecommendationHandler
import app.salepage.list.RecommendProductAWrapper
import app.salepage.list.RecommendProductBWrapper
import salepagelistui.SalePageListClickListener
import salepagelistui.ShareMenuListener
import share.ShareContent
import salepagetype.SalePageTypeChecker
import scrolling.LoadMoreScrollListener
import shopsetting.ShopSettingRepository
import subcategory.SubCategoryAdapter
import subcategory.SubCategoryGridAdapter
import subcategory.SubCategoryItem
import subcategory.SubCategoryListAdapter
import subcategory.SubCategoryPanel
import textstyle.TextStyleHelper
import theme.ThemeKeys as DefaultThemeColors
import toast.ToastUtils
import analytics.AnalyticsTracker
import display.ElevationUtils as ElevationLevel
import theme.ThemeManager as ThemeColorHelper

/**
 * Implements LoadMoreHelper.Callback through loadMore and the presenter-facing views through the
 * show, update and filter members below; the presenter and the helpers built here are given this
 * fragment to call back into.
 */
class SalePageListFragment : PullToRefreshFragmentV3(),
    LoadMoreHelper.Callback,
    SalePageListView,
    ActionDialogView,
    SalePageFilterView {

    /**
     * Inflated root from onCreateView; later lookups such as the scrim and sub-category containers
     * in showSubCategory search inside it.
     */
    private var rootView: View? = null

    /**
     * Layout-type switch whose taps go to LayoutTypeListener; onStart and updateCategoryInfo set
     * its checked mode from listMode.
     */
    internal var radioBanner: RadioBannerV2? = null

    @JvmField
    internal var recyclerView: RecyclerView? = null

    private var progressBar: ProgressBar? = null

    private var tabBar: LinearLayout? = null

    private lateinit var promoteBanner: SalePagePromoteBanner

    private var navBarView: CategoryNavBarView? = null

    private var floatingToolbox: FloatingToolbox? = null

    /**
     * Page type from the arguments, passed to the presenter; a non-zero value also asks for the
     * options menu in onActivityCreated.
     */
    private var pageType: Int = 0

    private var viewModel: RecommendViewModel? = null

    /**
     * Category from the arguments; it is passed to the presenter and the recommend A repository,
     * and as text to the smart tag view, the promotion banner and analytics events.
     */
    internal var categoryId: Int = 0

    internal val shareHelper = SalePageListShareHelper(this)

    /**
     * Null means the arguments gave no list mode; updateCategoryInfo then adopts the server's
     * mode, and the span lookup treats null as one product per row.
     */
    @JvmField
    internal var listMode: CheckedMode? = null

    // filter
    private var filterButton: TextView? = null
    // sort
    private var orderByButton: TextView? = null

    /**
     * Order from the arguments; when non-null its label is put on the sort button in onCreateView.
     */
    private var orderType: SalePageOrder? = null

    /**
     * When true the share menu item, smart tags and nav bar are left out, and onResume tells
     * initPage not to show smart tags.
     */
    var hideNavBar: Boolean = false

    /**
     * Initial filter for the first load; replaced only when the arguments carry one, and copied
     * into the presenter's filter state on the first onResume.
     */
    private var filterArgument =
        SalePageProductFilterArgument()

    @JvmField
    internal var presenter: SalePageListPresenter? = null

    private var scrollHelper: LoadMoreHelper? = null

    /**
     * Records whether the sale-page toggle was made visible; onActivityCreated shows or hides the
     * toggle to match.
     */
    private var isBannerShown = false

    /**
     * Guards the one-time banner setup in showSalePages; onDestroyView resets it so the next view
     * runs the setup again.
     */
    private var isBannerInitialized = false

    /**
     * True on a standalone page until showPageData sends the first category view, and while true
     * trackPageView sends nothing; saved and restored under TAG.
     */
    private var shouldTrackGa = false

    /**
     * Set from the presenter through setOrderBy.
     */
    @JvmField
    internal var isSortEnabled = false

    // SubCategory
    var subCategoryLiveData = MutableLiveData<List<SubCategoryItem>>()

    private var smartTagView: SmartTagView? = null

    private var emptyView: TorlanixEmptyView? = null

    /**
     * Created once per fragment and kept across view re-creation; its isShown flag lets only the
     * first banner setup show the banner at once.
     */
    private var bannerState: BrandBannerState? = null

    /**
     * Holds the banner's views and toggle. onCreateView and onActivityCreated fill them and
     * onDestroyView empties them, while the controller object lives as long as the fragment.
     */
    private var brandViewHolder: BrandBannerController? = null

    /**
     * showPageData sets hasHeader to true when the page has a header picture.
     */
    @JvmField
    internal var headerState: CategoryItemDecoration? = null

    /**
     * Category name from updateCategoryInfo; trackPageView sends nothing while it is null.
     */
    internal var categoryLabel: String? = null

    var salePageListClickListener: SalePageListClickListener = SalePageListClickHandler(this)

    /** Takes the order picked in the sort sheet. */
    @JvmField
    internal val adapterListener: SalePageSelectionListener = DispatchingListener(this)

    /**
     * A standalone page uses elevation level zero; inside a parent fragment the elevation is left
     * unchanged.
     */
    override fun getElevationLevel(): ElevationLevel =
        if (parentFragment == null) {
            ElevationLevel.LevelZero
        } else {
            ElevationLevel.DontChange
        }

    @JvmField
    internal val adapter: SalePageCategoryAdapter = SalePageCategoryAdapter(
        this,
        this
    )

    val tracker: AnalyticsTracker
        get() = AnalyticsTracker.getInstance()

    /**
     * Runs only for a standalone list, one with no parent fragment. It installs the banner toggle
     * as the action bar's custom view, styles its label with the sub theme color and bold text,
     * and arms shouldTrackGa so that showPageData sends the first category view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (parentFragment == null) {
            // Init Sale Page Toggle Button
            if (pageType != 0) {
                setHasOptionsMenu(true)
            }
            // The lines after this call assert that toggleButton is non-null, so they throw if the
            // call leaves it unset.
            val actionBarToggleButtn = brandViewHolder!!.createActionBarToggle(
                requireContext(),
                R.layout.actionbar_text_toggle,
                R.id.actionbar_toggle_btn
            )
            if (isBannerShown) {
                brandViewHolder!!.toggleButton!!.visibility = View.VISIBLE
                brandViewHolder!!.setToggleVisibility(View.VISIBLE)
            } else {
                brandViewHolder!!.toggleButton!!.visibility = View.GONE
                brandViewHolder!!.setToggleVisibility(View.GONE)
            }
            val cateCateText =
                actionBarToggleButtn.findViewById<TextView>(R.id.actionbar_shop_text)

            cateCateText.setTextColor(
                ThemeColorHelper.getInstance().getThemeColor(
                    DefaultThemeColors.getSubThemeColor(),
                    R.color.default_sub_theme_color
                )
            )
            cateCateText.setText(R.string.salepage_category)

            TextStyleHelper.applyBold(cateCateText)
            setActionBarCustomView(actionBarToggleButtn)
            // Once this is set, trackPageView stays silent and showPageData sends the category
            // view once, then clears the flag.
            shouldTrackGa = true
        }
        // The tab bar is raised only on a standalone page, pairing with the level-zero elevation
        // from getElevationLevel.
        if (parentFragment == null) {
            ElevationLevel.elevate(tabBar, ElevationLevel.LevelOne)
        }
    }

    /**
     * Reads the arguments and builds the presenter before any view exists, so the lifecycle
     * methods below can use presenter with a non-null assertion.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = SalePageListFragmentArgs.fromBundle(arguments)
        categoryId = args.categoryId
        pageType = args.pageType
        listMode = args.listMode
        // When this resolves to null, onCreateView leaves the sort button's layout text in place.
        orderType = SalePageOrder.getByOrderType(args.orderType)
        hideNavBar = args.hideNavBar
        val argument = args.filterArgument
        if (argument != null) {
            filterArgument = argument
        }

        // Created once per fragment, so these outlive view re-creation; onDestroyView only empties
        // the controller's view fields.
        bannerState = BrandBannerState()
        brandViewHolder = BrandBannerController()
        headerState = CategoryItemDecoration()
        val context = context
        val entity = RecommendEntityList()
        // Stays null without a context, and the presenter then receives a null list type.
        var listType: Int? = null
        // The view model, visit page and user id are set only when a context is present; otherwise
        // viewModel stays null, and the safe calls in showPageData and appendSalePages skip it.
        if (context != null) {
            viewModel = ViewModelProvider(
                this,
                RecommendViewModelFactory(context, entity)
            ).get(RecommendViewModel::class.java)
            entity.visitPage = context.getString(R.string.fa_sale_page_category)
            entity.userId = UserIdentityRepository(requireContext()).getUserId()
            listType = ShopSettingRepository.getInstance(context).getListType()
        }
        // The presenter gets this fragment as its view and the same RecommendEntityList object
        // that the view model factory holds.
        presenter = SalePageListPresenter(
            this,
            pageType,
            categoryId,
            orderType,
            listType,
            SalePageListRepository(
                UserIdentityRepository(requireContext()),
                SalePageListRecommendARepo(
                    requireContext(),
                    categoryId.toString()
                ),
                SalePageListRecommendBRepo(requireContext())
            ),
            entity
        )

        // Always asks for the options menu, so onCreateOptionsMenu runs whatever the page type is.
        setHasOptionsMenu(true)
    }

    /**
     * Adds a share item whose ShareActionProvider reports taps to ShareMenuListener; the cast
     * throws if the created item's provider is of another type.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (!hideNavBar) {
            val shareListener = ShareMenuListener(this)
            val actionProvider =
                MenuItemFactory.addMenuItem(requireActivity(), menu, MenuType.Share).actionProvider
            (actionProvider as ShareActionProvider).shareListener = shareListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView =
            inflater.inflate(R.layout.salepage_list_main, container, false)

        emptyView = rootView!!.findViewById(R.id.salepagelist_empty_img)
        emptyView!!.setMarginTopWithGravityTop(70)
        emptyView!!.setDefaultStyle()

        radioBanner = rootView!!.findViewById(R.id.salepage_list_radiogroup)
        radioBanner!!.setRadioBannerOnClickListener(LayoutTypeListener(this))

        progressBar = rootView!!.findViewById(R.id.progressbar)

        recyclerView = rootView!!.findViewById(R.id.recyclerview)

        // Two spans per row; the lookup below decides how many spans each item takes.
        var layoutManager = GridLayoutManager(activity, 2)
        recyclerView!!.layoutManager = layoutManager
        // Full-width rows take both spans and half-width items take one. Header, recommend A,
        // recommend B header and recommend B loading rows are full width, recommend B products are
        // half width, and product cards follow listMode. Example: in GRID mode two cards share a
        // row; in any other mode, or with null, each card fills a row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapterType = adapter.getItemViewType(position)
                return if (adapterType == SalePageCategoryAdapter.ViewType.HEADER.id ||
                    adapterType == SalePageCategoryAdapter.ViewType.RECOMMEND_A.id ||
                    adapterType == SalePageCategoryAdapter.ViewType.RECOMMEND_B_HEADER.id ||
                    adapterType == SalePageCategoryAdapter.ViewType.RECOMMEND_B_LOADING.id) {
                    2
                } else if (adapterType == SalePageCategoryAdapter.ViewType.RECOMMEND_B.id) {
                    1
                } else {
                    // listMode is read on every lookup, so a change made by updateCategoryInfo
                    // applies from the next layout pass.
                    when (listMode) {
                        CheckedMode.GRID -> 1
                        else -> 2
                    }
                }
            }
        }

        // Product taps go to ProductClickListener, recommended-product taps to
        // ProductRecommendationHandler, and the cart button to showSkuDialog with the card's sale
        // page id.
        adapter.apply {
            this.itemClickListener = ProductClickListener(this@SalePageListFragment)
            val recommendClick = ProductRecommendationHandler(this@SalePageListFragment)
            this.onProductClick = { info, tracking, open -> recommendClick.invoke(info, tracking, open) }
            this.onShoppingCartClick = { showSkuDialog(it.salePageId) }
        }
        recyclerView!!.adapter = adapter

        // The helper is built with this fragment as its Callback, and the scroll listener reports
        // to it, so scrolling near the end leads to loadMore.
        scrollHelper = LoadMoreHelper(this, null)
        recyclerView!!.addOnScrollListener(LoadMoreScrollListener(scrollHelper!!))

        // A pull ends in onRefresh, and hideLoading stops the refresh indicator.
        swipeRefreshLayout = rootView!!.findViewById(R.id.ptr_layout)
        setupPullToRefresh()

        tabBar = rootView!!.findViewById(R.id.salepage_list_tabbar)
        promoteBanner = rootView!!.findViewById(R.id.shop_brand_view)
        // The controller gets the banner's views here; showSalePages drives their visibility and
        // onDestroyView clears the references.
        brandViewHolder!!.bottomView = rootView!!.findViewById(R.id.shop_brand_bottom)
        brandViewHolder!!.banner = promoteBanner
        brandViewHolder!!.touchContainer =
            rootView!!.findViewById(R.id.touch_detect_container)
        brandViewHolder!!.touchContainer!!.setOnTouchListener(
            BrandBannerTouchListener(brandViewHolder!!)
        )

        // Filter
        filterButton = rootView!!.findViewById(R.id.salepage_list_filter_button)
        // Hidden until updateFilterCount reports that filters apply; the click listeners receive 0
        // for filter and 1 for sort.
        filterButton!!.visibility = View.GONE
        filterButton!!.setOnClickListener(FilterOrderClickListener(this, 0))

        // Sort
        orderByButton = rootView!!.findViewById(R.id.salepage_list_orderby_button)
        orderByButton!!.setOnClickListener(FilterOrderClickListener(this, 1))
        floatingToolbox = rootView!!.findViewById(R.id.floating_toolbox)

        // Shows the label of the order from the arguments; setOrderBy later replaces it with the
        // presenter's order.
        if (orderType != null) {
            orderByButton!!.setText(orderType!!.resourceId)
        }

        navBarView = rootView!!.findViewById(R.id.salepage_nav_bar_view)
        smartTagView = rootView!!.findViewById(R.id.salepage_smart_tag_view)
        val pageName = requireContext().getString(R.string.fa_sale_page_category)
        val categoryIdText = categoryId.toString()
        smartTagView!!.pageName = pageName
        smartTagView!!.categoryId = categoryIdText

        // With hideNavBar false the nav bar is not changed here; showNavBar makes it visible once
        // it has items.
        if (hideNavBar) {
            smartTagView!!.visibility = View.GONE
            navBarView!!.visibility = View.GONE
        } else {
            smartTagView!!.visibility = View.VISIBLE
        }

        // The observer is tied to the fragment view's lifecycle.
        RestrictedProductDialog.restricted.observe(
            viewLifecycleOwner,
            SwitchObserver(this)
        )

        return rootView!!
    }

    /**
     * Clears the shared SalePageListCache entries before the presenter's refresh, so the refresh
     * starts with no cached entries.
     */
    override fun onRefresh() {
        SalePageListCache.entries.clear()
        presenter!!.refresh()
    }

    /**
     * Saves shouldTrackGa, so a restored page knows whether showPageData still has to send the
     * first category view.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(TAG, shouldTrackGa)
    }

    /**
     * The presenter's scope is rebuilt only when it has no job or its job was cancelled, as onStop
     * does; a stop and restart therefore gets a fresh scope, while a live one is kept.
     */
    override fun onStart() {
        super.onStart()
        presenter!!.apply {
            val currentJob = job
            if (currentJob == null || currentJob.isCancelled) {
                // SupervisorJob keeps one failed child coroutine from cancelling its siblings or
                // the scope.
                val parentJob = SupervisorJob()
                this.scope = CoroutineScope(Dispatchers.Main + parentJob)
                this.job = parentJob
            }
        }
        // Re-applies the list mode to the radio banner each time the page starts.
        if (listMode != null) {
            radioBanner!!.setCheckedMode(listMode)
        }
        // Registers for SalePageHeadClickEvent, which EventBus delivers to onEventMainThread on
        // the main thread. That handler navigates using the event's layout data and the shop id,
        // and does nothing when no navigation action is built. The registration is undone in
        // onStop.
        EventBus.getDefault().register(this)
    }

    /**
     * Sends a page view on every resume. While the presenter's isStarted is false, it also seeds
     * the presenter's filter from filterArgument and launches initPage in the presenter's scope.
     */
    override fun onResume() {
        super.onResume()
        trackPageView()
        presenter!!.apply {
            if (!this.isStarted) {
                // 實際要做事的第一次生命週期
                val argument = this@SalePageListFragment.filterArgument
                val oldFilterState = this.filterState
                // Copies the argument's price range, its single tag id, its single promotion id
                // and its scope into the filter option, keeping the state's other fields.
                this.filterState = oldFilterState.copy(
                    filterOption = oldFilterState.filterOption.copy(
                        minPrice = argument.minPrice,
                        maxPrice = argument.maxPrice,
                        tagIds = hashSetOf(argument.tagId),
                        promotionIds = hashSetOf(argument.promotionId),
                        filterScope = argument.filterScope
                    )
                )

                // A null scope skips the launch, and then no initial load happens.
                val showSmartTags = !this@SalePageListFragment.hideNavBar
                this.scope?.launch {
                    initPage(true, showSmartTags)
                }
            }
        }
    }

    /**
     * Restores the flag written by onSaveInstanceState; with no saved state, the value from
     * onActivityCreated stands.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            shouldTrackGa = savedInstanceState.getBoolean(TAG)
        }
    }

    /**
     * Cancelling the job cancels every coroutine launched in the presenter's scope; onStart then
     * builds a new one.
     */
    override fun onStop() {
        super.onStop()
        presenter!!.job?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Drops the controller's references to this view and resets the banner setup so the next view
     * runs it again; the adapter and the load-more helper are reset too, while the controller and
     * bannerState are kept.
     */
    override fun onDestroyView() {
        val holder = brandViewHolder
        if (holder != null) {
            holder.banner = null
            holder.touchContainer = null
            holder.bottomView = null
            holder.toggleButton = null
            holder.actionBarToggleView = null
            holder.actionBarTextView = null
            holder.layoutChangeListener = null
            isBannerInitialized = false
        }
        adapter.clear()
        scrollHelper!!.reset()
        super.onDestroyView()
    }

    // Event Bus callbacks
    fun onEventMainThread(event: SalePageHeadClickEvent) {
        (CmsRouterProvider.router.createNavigationAction(
            event.getLayoutTemplateData(),
            AppConfig.getShopId()
        )
            ?: return).navigate(activity)
    }

    /**
     * Fills the recommend A section. The wrapper becomes the inner adapter's header, and each
     * SpacerItem placeholder is removed when the result has no products, or otherwise given the
     * result with loading set to false.
     */
    override fun updateProductWrapper(wrapper: RecommendProductAWrapper) {
        viewModel!!.onListUpdated()
        adapter.getInnerAdapter().apply {
            setHeader(wrapper) // setup data

            // An explicit iterator allows removing items while walking the list; removing inside a
            // for-each loop would throw ConcurrentModificationException.
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()

                if (item is SpacerItem) {
                    if (wrapper.result.products.isEmpty()) {
                        iterator.remove()
                    } else {
                        // setup data
                        with(item.wrapper) {
                            isLoading = false
                            result = wrapper.result
                        }
                    }
                }
            }
        }

        // A full refresh, since items may have been removed or changed anywhere in the list.
        adapter.notifyDataSetChanged()
    }

    /**
     * Fills the recommend B section after the inner adapter's reset, with the wrapper as its
     * footer info. While loading, an EmptyItem placeholder is added; once loaded, the first
     * EmptyItem is removed and a title row plus one ProductInfoItem per product are appended.
     * Example: a title with 3 products adds 4 rows, and an empty result adds none.
     */
    override fun updateLoadMoreState(wrapper: RecommendProductBWrapper) {
        adapter.getInnerAdapter().reset()
        // The view model is told of an update only for a finished result, not for the loading
        // state.
        if (!wrapper.isLoading) {
            viewModel!!.onListUpdated()
        }

        adapter.getInnerAdapter().apply {
            setFooterInfo(wrapper) // setup data

            if (!wrapper.isLoading) {
                items.find { it is EmptyItem }?.let {
                    items.remove(it)
                }

                if (wrapper.result.products.isNotEmpty()) {
                    items.add(TextItem(wrapper.result.title))
                    items.addAll(wrapper.result.products.map { ProductInfoItem(it) })
                }
            } else {
                items.add(EmptyItem())
            }
        }

        adapter.notifyDataSetChanged()
    }

    override fun showSmartTags(smartTags: List<Android_smartTagDataQuery.Label>) {
        smartTagView!!.setSmartTags(smartTags, true)
    }

    /**
     * Sends a category view only when the label is known and shouldTrackGa is false, which covers
     * pages inside a parent and pages where showPageData has already sent the first view; it is
     * called from onResume and updateCategoryInfo.
     */
    fun trackPageView() {
        if (!shouldTrackGa && categoryLabel != null) {
            tracker.sendCategoryView(
                getString(R.string.fa_sale_page_category),
                categoryLabel,
                categoryId.toString(),
                false
            )
        }
    }

    /**
     * Publishes the items through subCategoryLiveData and builds a new SubCategoryPanel on the
     * container and scrim views; mode 2 picks the grid adapter and any other value picks the list
     * adapter. The panel is bound with this fragment as lifecycle owner; expand events go to a
     * listener on the placeholder view, and selections go to one on this fragment.
     */
    override fun showSubCategory(
        subCategories: List<SubCategoryItem>,
        listViewMode: Int
    ) {
        subCategoryLiveData.value = subCategories
        val dimView = rootView!!.findViewById<ScrimView>(R.id.scrim_view)
        val subFilterLayout = rootView!!.findViewById<LinearLayout>(R.id.container_sub_category)
        val placeHolderView = rootView!!.findViewById<View>(R.id.placeholder_sub_category)
        val displayAdapter: SubCategoryAdapter
        if (listViewMode == 2) {
            displayAdapter = SubCategoryGridAdapter(subFilterLayout.context)
        } else {
            displayAdapter = SubCategoryListAdapter(subFilterLayout.context)
        }
        val sub = SubCategoryPanel(
            subFilterLayout,
            dimView,
            displayAdapter,
            0f,
            false
        )
        // Turns on touch passing in the shop_brand_bottom coordinator layout once sub-categories
        // are shown.
        rootView!!.findViewById<NestedCoordinatorLayout>(R.id.shop_brand_bottom)
            .setPassTouchEvent(true)

        sub.bind(subCategoryLiveData, this)
        sub.expandListener = SubCategoryPanelListener(placeHolderView)
        sub.selector.selectListener = SubCategoryPanelListener(this)
    }

    /**
     * A null order keeps the current button text, but isSortEnabled is always updated.
     */
    override fun setOrderBy(orderType: SalePageOrder?, isSortEnabled: Boolean) {
        this@SalePageListFragment.isSortEnabled = isSortEnabled
        orderType?.let {
            this.orderByButton!!.setText(it.resourceId)
        }
    }

    /**
     * Loads nothing itself and only sends a filter analytics event that includes the member id
     * from PreferenceStore; in onFilterOptionSelected the load follows through refresh.
     */
    override fun fetchSalePages(
        tagIds: String,
        promotionIds: String,
        minPrice: Double?,
        maxPrice: Double?,
        categoryIdText: String
    ) {
        tracker.sendFilterEvent(
            tagIds,
            promotionIds,
            minPrice,
            maxPrice,
            categoryIdText,
            PreferenceStore().getMemberId(),
            null,
        )
    }

    /**
     * An empty list leaves the nav bar as it is; otherwise the items are set with the selected
     * position and the bar is shown.
     */
    override fun showNavBar(data: List<NavBarItem>, position: Int) {
        if (data.isNotEmpty()) {
            navBarView!!.setNavItems(data, position)
            navBarView!!.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the label, sends a page view if trackPageView allows it, and shows the empty image
     * instead of the list when banner is "Hide". It adopts the server's list mode only when the
     * arguments gave none and the value is non-empty.
     */
    override fun updateCategoryInfo(text: String?, banner: String?, listMode: String?) {
        categoryLabel = text
        // A standalone list titles its action bar with the category, as it owns the bar.
        if (parentFragment == null) setActionBarTitle(text)
        trackPageView()
        if (banner == "Hide") {
            recyclerView!!.visibility = View.GONE
            emptyView!!.setEmptyImage(R.drawable.no_item)
            emptyView!!.visibility = View.VISIBLE
        } else {
            recyclerView!!.visibility = View.VISIBLE
            emptyView!!.visibility = View.GONE
        }
        // Example: with no list mode in the arguments, a server value that CheckedMode.getListMode
        // maps to GRID switches product cards to two per row on the next layout.
        if (this.listMode == null && listMode?.isNotEmpty() == true) {
            this.listMode = CheckedMode.getListMode(listMode)
            radioBanner!!.setCheckedMode(this.listMode)
        }
    }

    /**
     * Rebuilds the list. It clears the adapter and load-more state, sets the recommend header,
     * places the page's header picture at index 0 and adds the products. With no products and an
     * empty adapter it shows the empty image, and a standalone page sends its first category view
     * here.
     */
    override fun showPageData(
        pageInfo: LayoutTemplateData?,
        salePages: List<ProductCardEntity>,
        recommendWrapper: RecommendProductAWrapper?
    ) {
        adapter.clear()
        scrollHelper!!.reset()

        adapter.getInnerAdapter().setHeader(recommendWrapper)

        // Only index 0 is checked, so at most one header row is kept at the top.
        if (pageInfo != null) {
            headerState?.hasHeader = true
            val headerItem = PictureItem(pageInfo, 2)
            // Replace the existing header or insert a new one at the top
            if (SalePageCategoryAdapter.ViewType.fromId(adapter.getItemViewType(0))
                == SalePageCategoryAdapter.ViewType.HEADER
            ) {
                adapter.getInnerAdapter().items[0] = headerItem
            } else {
                adapter.getInnerAdapter().items.add(0, headerItem)
            }
            adapter.notifyItemChanged(0)
        }

        // With no products, the empty image shows only if nothing else, such as a header or
        // recommend row, is in the adapter.
        if (salePages.isNotEmpty()) {
            adapter.setProducts(salePages)
            viewModel?.onListUpdated()
        } else if (adapter.itemCount == 0) {
            recyclerView!!.visibility = View.GONE
            emptyView!!.setEmptyImage(R.drawable.no_item)
            emptyView!!.visibility = View.VISIBLE
        }

        // Sends the first category view once and clears the flag, so later views go through
        // trackPageView.
        if (shouldTrackGa) {
            shouldTrackGa = false
            tracker.sendCategoryView(
                getString(R.string.fa_sale_page_category),
                categoryLabel,
                categoryId.toString(),
                false
            )
        }
    }

    /**
     * Called for further pages; unlike showPageData it clears nothing and only passes the products
     * to setProducts before notifying the view model.
     */
    override fun appendSalePages(salePages: List<ProductCardEntity>) {
        adapter.setProducts(salePages)
        viewModel?.onListUpdated()
    }

    /** A card's "+": as on the promotion page, the sale page is fetched and its SKU dialog puts the pick in the cart. */
    private fun showSkuDialog(salePageId: Int) {
        // Runs in the presenter's scope, so onStop cancels it; with a null scope the tap does
        // nothing.
        presenter?.scope?.launch {
            // Fetches the sale page info for this shop and sale page id and unwraps the response;
            // any failure ends the coroutine after a toast.
            val info = try {
                unwrap(PromotionApiService.getSalePageV2Info(AppConfig.AppSettings.getShopId(), salePageId.toString(), AppConfig.AppSettings.appId, "AndroidApp", true, null))
            } catch (e: Exception) {
                // Rethrows cancellation, so a cancelled scope stops the coroutine without showing
                // an error toast.
                if (e is CancellationException) throw e
                showToast(getString(R.string.salepage_error_message))
                return@launch
            }
            ProductSKUDialogFragment.newInstance(SalePageWrapper(info), null, NormalSkuMode(), null, emptyList())
                .show(childFragmentManager, "TagSKU")
        }
    }

    /**
     * Loads the next page at an offset equal to the number of pages already held. Example: with 40
     * stored and totalCount 100 it starts loadSalePages(false, 40); with 100 stored, or with a
     * load already running, nothing starts.
     */
    override fun loadMore() {
        presenter!!.apply {
            // The size is read before prepareLoadMore, so the offset reflects the list as it was
            // before that call.
            val size = salePageStore.getSalePages().size
            // Runs on every load-more trigger, even when no load follows.
            prepareLoadMore()
            // isLoadingMore is set before the launch, so a second scroll trigger during the load
            // starts no duplicate request.
            if (!isLoadingMore && size < totalCount) {
                isLoadingMore = true
                scope?.launch {
                    loadSalePages(false, size)
                }
            }
        }
    }

    /**
     * Recomputes the pre-order and pre-paid flags on every call, runs the banner setup once per
     * view, and always passes the cards and category to the promotion banner.
     */
    override fun showSalePages(salePageCardDatas: List<SalePageCardData>) {
        brandViewHolder!!.apply {
            // Scheduled pre-orders count as pre-orders here.
            hasPreOrder = salePageCardDatas.any {
                SalePageTypeChecker.isPreOrder(it.statusCode, it.typeCode) ||
                    SalePageTypeChecker.isScheduledPreOrder(it.statusCode, it.typeCode)
            }
            hasPrePaid = salePageCardDatas.any {
                SalePageTypeChecker.isPrePaid(it.statusCode, it.typeCode)
            }

            // Later calls skip this block, so the first batch of cards for this view decides the
            // banner's visibility.
            if (!isBannerInitialized) {
                isBannerInitialized = true
                // The banner is shown only when there are cards and a toggle button; with cards
                // but no toggle button nothing is shown, and isBannerInitialized still stays true.
                if (salePageCardDatas.isNotEmpty()) {
                    if (toggleButton != null) {
                        // The first setup in this fragment shows the banner and its touch area at
                        // once and marks it shown. A later view keeps the banner invisible until
                        // its layout-change listener runs, and hides the touch area.
                        if (!bannerState!!.isShown) {
                            banner!!.visibility = View.VISIBLE
                            touchContainer!!.visibility = View.VISIBLE
                            bannerState!!.isShown = true
                        } else {
                            // Delay layout
                            banner!!.visibility = View.INVISIBLE
                            banner!!.addOnLayoutChangeListener(
                                BrandBannerLayoutChangeListener(this)
                            )
                            touchContainer!!.visibility = View.GONE
                        }
                        refreshToggle()
                        toggleButton!!.visibility = View.VISIBLE
                        setToggleVisibility(View.VISIBLE)

                        isBannerShown = true
                    }
                } else {
                    // With no cards, the toggle (if there is one) is hidden and isBannerShown is
                    // cleared.
                    toggleButton?.let {
                        it.visibility = View.GONE
                        setToggleVisibility(View.GONE)
                        isBannerShown = false
                    }
                }
            }
        }
        promoteBanner.bindSalePages(salePageCardDatas, categoryId)
    }

    /**
     * Also stops the pull-to-refresh indicator, so one call ends both the initial load and a
     * refresh.
     */
    override fun hideLoading() {
        progressBar!!.visibility = View.GONE
        stopRefresh()
    }

    override fun showActionDialog(action: DialogAction) {
        action.show(activity)
    }

    override fun showToast(msg: String) {
        ToastUtils.show(context, msg)
    }

    override fun showLoading() {
        progressBar!!.visibility = View.VISIBLE
    }

    override fun showShare(share: ShareContent) = share.share(requireContext())

    override fun hideFloatingToolbox() {
        floatingToolbox?.visibility = View.GONE
    }

    // Filter
    override fun updateFilterCount(
        hasFilter: Boolean,
        countTotal: Int
    ) {
        // The button shows only when the presenter reports that filters apply, and the count picks
        // the label. Example: 5 gives the filter label with 5 in brackets in the promotion color,
        // 150 gives "99+" in brackets, and 0 or less gives the plain label in cms_color_black_20.
        if (hasFilter) {
            filterButton!!.visibility = View.VISIBLE
        } else {
            filterButton!!.visibility = View.GONE
        }
        when {
            countTotal in 1..99 -> {
                val temp =
                    requireContext().getString(R.string.search_filter) + requireContext().getString(
                        R.string.brackets,
                        countTotal.toString()
                    )
                filterButton!!.text = temp
                filterButton!!.setTextColor(
                    ThemeColorHelper.getInstance().getPromotionColor(
                        filterButton!!.context.getColor(R.color.cms_color_regularRed)
                    )
                )
            }
            countTotal >= 100 -> {
                val temp2 =
                    requireContext().getString(R.string.search_filter) + requireContext().getString(
                        R.string.brackets,
                        "99+"
                    )
                filterButton!!.text = temp2
                filterButton!!.setTextColor(
                    ThemeColorHelper.getInstance().getPromotionColor(
                        filterButton!!.context.getColor(R.color.cms_color_regularRed)
                    )
                )
            }
            else -> {
                filterButton!!.text = requireContext().getString(R.string.search_filter)
                filterButton!!.setTextColor(requireContext().getColor(R.color.cms_color_black_20))
            }
        }
    }

    /**
     * Read from the presenter on every access, so the filter UI sees the state written by
     * onFilterOptionSelected.
     */
    override val filterState: SalePageFilterState
        get() = presenter!!.filterState

    // Filter
    override fun onFilterOptionSelected(options: SalePageFilterOption) {
        // Replaces only the filter option in the presenter's state, sends the filter event through
        // the view, shows the progress bar and refreshes. joinToString uses its default ", "
        // separator, and an empty or non-numeric price is sent as null. Example: two tag ids are
        // sent joined by ", ", and minPrice "abc" is sent as null.
        presenter!!.apply {
            filterState = filterState.copy(filterOption = options)

            val updateStatus = filterState.filterOption

            view.fetchSalePages(
                updateStatus.tagIds.joinToString(),
                updateStatus.promotionIds.joinToString(),
                updateStatus.minPrice.toDoubleOrNull(),
                updateStatus.maxPrice.toDoubleOrNull(),
                this.categoryId.toString()
            )

            view.showLoading()
            refresh()
        }
    }

    /**
     * The presenter itself serves as the filter presenter.
     */
    override val filterPresenter: SalePageFilterPresenter
        get() = presenter!!

    /**
     * TAG is the saved-state key for shouldTrackGa.
     */
    companion object {
        const val DEFAULT_INT = 0
        private const val TAG =
            "com.torlanix.salepagelistfragment.ga"
    }
}
