/*
 * Shows search results as a pull-to-refresh product list and keeps it in step with a view model
 * shared with the host activity. onAttach reads the fragment arguments, seeds that model's
 * keyword, order and query options, and starts the first search before any view exists.
 * onCreateView then inflates the layout and assigns root, which every view getter reads, and wires
 * the layout-mode banner, list adapter, recommendation carousel and sort and filter buttons.
 * onActivityCreated observes the model's LiveData to drive visibility, counts, hot suggestions and
 * products, and opens the sort and filter sheets when their click events fire. onRefresh reloads
 * from the first page and onLoadMore fetches the next.
 */
package com.torlanix.search.result

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.category.CategoryMode
import com.torlanix.category.SearchOrderType
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.newcategory.SalePageCategoryAdapter
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.product.RestrictedProductDialog
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import com.torlanix.ui.StackLayout
import com.torlanix.ui.TripleLayoutRecyclerView
import config.AppConfigRepo
import config.AppEnvironment
import productcard.ProductCardEntity
import java.util.regex.Pattern
import layoutmode.CheckedMode
import display.DensityUtils
import display.ElevationUtils
import app.productcard.CartSettings
import cardconfig.DialogAction
import searchdata.SearchHistoryRepo
import searchdata.SearchOrderDefault
import app.search.ui.SearchPageRecommendRepo
import searchdata.SearchResultRepository
import search.filter.FilterOption
import search.result.SearchFilter
import search.result.SearchResultViewModel
import search.result.SearchViewModelFactory
import query.QueryOptions
import app.core.AppContextHolder
import app.core.DispatchingListener
import core.R
import route.SalePageRouteBuilder
import scrolling.TabBarScrollListener
import welcome.WelcomePageViewModel
import analytics.AnalyticsTracker
import tabbar.TabBarOffset
import recycler.RecyclerScrollAdapter
import refresh.RefreshController
import recommend.RefreshControllerFactory
import app.salepage.list.SalePageSelectionListener
import itemclick.ItemClickListener
import loadmore.LoadMoreHelper
import iteminfo.ItemInfo
import category.decor.CategoryItemDecoration
import brimetro.CarouselComposable
import searchlist.LocationRepository

class SearchResultFragment : PullToRefreshFragmentV3(), TabBarScrollListener.OnScrollChangedListener {

    /**
     * Scoped to the activity, so other fragments of the same activity see the same keyword,
     * filters and results. The factory runs on first access, which is in onAttach after
     * super.onAttach, so context is present there.
     */
    internal val searchViewModel by activityViewModels<SearchResultViewModel> {
        val appContext = context?.applicationContext as Application
        SearchViewModelFactory(
            appContext,
            SearchResultRepository(
                dialogAction,
                SearchPageRecommendRepo(requireContext()),
                SearchHistoryRepo(requireContext()),
                AppConfigRepo(requireContext())
            )
        )
    }

    /**
     * Lives on the fragment, not the view, so onStart can restore the banner's checked mode when
     * the view is rebuilt; banner clicks update it.
     */
    private var layoutMode = CheckedMode.GRID
    private lateinit var root: View

    /**
     * Every view below is looked up from the current root on each access, so none may be touched
     * before onCreateView assigns root.
     */
    private val mainLayout: View get() = root.findViewById(R.id.salepage_list_main_layout)
    private val emptyLayout: ConstraintLayout get() = root.findViewById(R.id.empty_layout)
    private val poweredBySmartTagView: TextView get() = root.findViewById(R.id.search_empty_powered_by_smart_tag)
    private val shopBrandBottom: RelativeLayout get() = root.findViewById(R.id.shop_brand_bottom)
    private val radioBanner: RadioBannerV2 get() = root.findViewById(R.id.salepage_list_radiogroup)
    private val progressBar: ProgressBar get() = root.findViewById(R.id.progressbar)
    private val recyclerView: TripleLayoutRecyclerView get() = root.findViewById(R.id.recyclerview)
    private val tabBar: LinearLayout get() = root.findViewById(R.id.salepage_list_tabbar)
    private val hotSuggestLayout: View get() = root.findViewById(R.id.search_hotsuggest_layout)
    private val hotSuggestView: StackLayout get() = root.findViewById(R.id.search_hotsuggest_view)
    private val filterButton: TextView get() = root.findViewById(R.id.salepage_list_filter_button)
    internal val orderByButton: TextView get() = root.findViewById(R.id.salepage_list_orderby_button)
    private val filterLayout: ViewGroup get() = root.findViewById(R.id.salepage_list_filter_layout)
    private val countFixedView: View get() = root.findViewById(R.id.search_count_fixed_view)
    private val countTitleView: TextView get() = root.findViewById(R.id.salepage_list_count_title)
    private val smartTagProvider: TextView get() = root.findViewById(R.id.salepage_list_smart_tag_provider)
    private val recommendComposeContainer: ComposeView get() = root.findViewById(R.id.recommend_products)

    private val categoryAdapter: SalePageCategoryAdapter by lazy {
        SalePageCategoryAdapter(this, this)
    }
    /**
     * A single instance is handed both to the search repository and to the recommendation
     * controller factory, so product cards recorded by updateProducts are visible to both.
     */
    private val dialogAction: DialogAction = DialogAction()
    private val recommendViewModel: RefreshController by viewModels {
        RefreshControllerFactory(requireContext(), dialogAction)
    }

    // Hot suggest tags: search again with the tapped keyword
    private val clickListener: View.OnClickListener = View.OnClickListener { view ->
        searchViewModel.searchKeyword.value = (view as TextView).text.toString()
        // Clears the list and loads page one with the keyword just set from the tapped tag.
        onRefresh()
    }
    private val pullHelper: SalePageSelectionListener = DispatchingListener(this)

    private var category: SearchOrderType? = null
    private var searchType: String? = null
    private var itemDecoration: CategoryItemDecoration? = null

    /**
     * Created in onActivityCreated; the null-safe call in onRefresh covers a refresh that runs
     * before then.
     */
    private var scrollListener: TabBarScrollListener? = null

    /** Nearing the end of the list asks for the next page, once per list length until a reload. */
    private val loadMoreHelper = LoadMoreHelper(object : LoadMoreHelper.Callback {
        override fun loadMore() = onLoadMore()
    }, null)


    override fun onLoadMore() {
        // The part-number flag is passed on every load, so paging uses the same search mode as the
        // first page.
        searchViewModel.loadByType(SearchFetchType.LOAD_MORE, isSearchByPartNumber())
    }

    public override fun getElevationLevel(): ElevationUtils {
        return ElevationUtils.LevelZero
    }

    public override fun setupPullToRefresh() {
        // Arguments are (scale, start, end): the spinner is not scaled and comes down to 70dp
        // below the top. It only applies once onCreateView has assigned swipeRefreshLayout.
        swipeRefreshLayout?.setProgressViewOffset(
            false,
            0,
            DensityUtils.dpToPx(70.0f, AppContextHolder.getResources().displayMetrics)
        )
        super.setupPullToRefresh()
    }

    /**
     * Called with each search result. The map keyed by salePageId is only added to, never cleared,
     * so a repeated id replaces the earlier card and cards from previous pages stay. The
     * recommendation controller refreshes after the map is filled.
     */
    fun updateProducts(products: List<ProductCardEntity>) {
        categoryAdapter.setProducts(products)
        products.forEach {
            dialogAction.products[it.salePageId] = it
        }
        recommendViewModel.refresh()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A change from the restricted product dialog reloads the whole list from page one.
        RestrictedProductDialog.restricted.observe(viewLifecycleOwner, {
            onRefresh()
        })

        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // and never touches a stale root.
        with(searchViewModel) {
            history.observe(viewLifecycleOwner, {
            })
            queryOptions.observe(viewLifecycleOwner, {
                // Changed query options rebind every visible card rather than single items.
                categoryAdapter.queryOptions = it
                categoryAdapter.notifyDataSetChanged()
            })
            productCount.observe(viewLifecycleOwner, {
                // A count of zero hides the fixed count bar, and so does a negative one.
                countFixedView.isVisible = it > 0
            })
            searchResult.observe(viewLifecycleOwner, {
                // Any result, even an empty one, ends the loading spinner; first holds the product
                // list.
                progressBar.isVisible = false
                updateProducts(it.first)
            })
            suggestions.observe(viewLifecycleOwner, {
                hotSuggestLayout.isVisible = it.isNotEmpty()
                // Old tags are removed first, so each emission replaces the set instead of
                // appending; an empty list hides the layout and leaves it empty.
                hotSuggestView.removeAllViews()
                for (suggestion in it) {
                    // Inflated against hotSuggestView without attaching, so it gets that parent's
                    // layout params, then added explicitly after the text and listener are set.
                    val text = layoutInflater
                        .inflate(
                            R.layout.search_history_item_view,
                            hotSuggestView,
                            false
                        ) as TextView
                    text.text = suggestion
                    text.gravity = Gravity.END
                    text.setOnClickListener(clickListener)
                    hotSuggestView.addView(text)
                }
            })
            totalCount.observe(viewLifecycleOwner, {
                countTitleView.text = it.toString()
            })
            keyword.observe(viewLifecycleOwner, {
                // The current keyword becomes the activity's title.
                requireActivity().setTitle(it)
            })
            emptyStateDelegate.observe(viewLifecycleOwner, {
                emptyLayout.isVisible = it
                poweredBySmartTagView.isVisible = it
            })
            recommendStateDelegate.observe(viewLifecycleOwner, {
                recommendComposeContainer.isVisible = it
            })
            // The order button opens the sort sheet; a pick goes to pullHelper, which reloads.
            orderByClickEvent.observe(viewLifecycleOwner, { order ->
                OrderBottomSheetDialogFragment(1, true).apply {
                    setListener(pullHelper)
                    setSelectedOrderType(order.orderType)
                }.show(childFragmentManager, "order")
            })
            // The filter button opens the price range sheet; a pick comes back to onFilterOptionSelected.
            filterClickEvent.observe(viewLifecycleOwner, {
                SalePageBottomSheetDialogFragment().show(childFragmentManager, "filter")
            })
        }

        // This fragment receives the tab bar's scroll changes; the offset is built from the tab
        // bar and its height in pixels.
        scrollListener = TabBarScrollListener(
            this, TabBarOffset(
                tabBar,
                DensityUtils.dimenToPx(R.dimen.salepage_list_tabbar_height),
                0
            )
        )
        // The tab bar listener and the load-more helper each get the list's scroll events.
        recyclerView.setOnScrollListener(RecyclerScrollAdapter(scrollListener!!))
        recyclerView.addOnScrollListener(loadMoreHelper)
    }

    /** The filter sheet's pick: the options are applied and counted, and the results reload. */
    fun onFilterOptionSelected(option: FilterOption) {
        // Applying comes before counting, and both come before onRefresh, so the reload and the
        // badge use the new option.
        searchViewModel.applyFilterOption(option, CartSettings(requireContext()))
        searchViewModel.updateFilterCount()
        onRefresh()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            // With pan mode the window moves up to keep focus visible when the keyboard opens,
            // instead of resizing the layout.
            context.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        // An absent search type becomes an empty string rather than null.
        searchType = arguments?.getString("com.torlanix.extra.searchType") ?: ""
        val headerSpacing = DensityUtils.dpToPx(56f, AppContextHolder.getResources().displayMetrics)
        // This first decoration is replaced on every banner click; the banner handler only runs
        // while this field is non-null.
        itemDecoration = CategoryItemDecoration().apply { setHeaderSpacing(headerSpacing) }

        // Without this parcelable argument no search starts here, and the list stays empty until a
        // refresh.
        arguments?.getParcelable<SearchResultFragmentArgument>("com.torlanix.search.result.ARG")
            ?.let { argument ->
                val productCardConfig = CartSettings(context)
                searchViewModel.searchKeyword.value = argument.keyword

                // An unknown or missing orderBy falls back to the first default order. The order
                // goes into both the request state and the selected-order LiveData, so the next
                // load and the order button agree.
                val order = SearchOrderType.from(argument.orderBy)
                    ?: SearchOrderDefault().getOrders().first()
                searchViewModel.requestState().order = order
                searchViewModel.selectedOrder.value = order

                // The existing filter is kept when the model already has one, so filters chosen
                // earlier in the activity carry over.
                val filter = searchViewModel.filter.value ?: SearchFilter(emptyList(), emptyList())
                // Each set holds exactly the one shop category id or brand id the argument
                // carries.
                val shopCategoryIds = HashSet<String>()
                shopCategoryIds.add(argument.shopCategoryId)
                val brandIds = HashSet<String>()
                brandIds.add(argument.brandId)

                // A keyword wrapped in double quotes always searches for the exact phrase
                val isExactMatch = Pattern.compile("^\".*\"$").matcher(argument.keyword).find() ||
                    AppEnvironment.getPreferences().isSearchExactMatch
                // A non-numeric shop id such as "abc", or one too large for an Int, becomes 0.
                val shopId = argument.shopId.toIntOrNull() ?: 0

                searchViewModel.search(
                    QueryOptions(
                        argument.minPrice,
                        argument.maxPrice,
                        filter,
                        shopCategoryIds,
                        brandIds,
                        isExactMatch,
                        shopId,
                        argument.selectedTags
                    ),
                    productCardConfig
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.search_list_main, container, false)
        // Must come before radioBanner, recyclerView and the other views are first used
        // below, or reading root throws.
        root = view

        radioBanner.setRadioBannerOnClickListener(object : RadioBannerV2.RadioBannerClickListener {
            override fun onRadioBannerClick(it: CategoryMode) {
                // Swaps the old decoration for a fresh one set up for the tapped mode, then sets
                // the span (one for large and list, two for grid), remembers the mode and switches
                // the adapter's card type. Any mode other than LARGE or GRID is treated as list.
                itemDecoration?.let { oldItemDecoration ->
                    recyclerView.removeItemDecoration(oldItemDecoration)
                    recyclerView.invalidateItemDecorations()

                    val newItemDecoration = CategoryItemDecoration()
                    val viewType = when (it) {
                        CategoryMode.LARGE -> {
                            applyItemDecoration(newItemDecoration, it)
                            recyclerView.addItemDecoration(newItemDecoration)
                            recyclerView.setViewSpan(1)
                            layoutMode = CheckedMode.LARGE
                            SalePageCategoryAdapter.ViewType.LARGE
                        }
                        CategoryMode.GRID -> {
                            applyItemDecoration(newItemDecoration, it)
                            recyclerView.addItemDecoration(newItemDecoration)
                            recyclerView.setViewSpan(2)
                            layoutMode = CheckedMode.GRID
                            SalePageCategoryAdapter.ViewType.GRID
                        }
                        else -> {
                            applyItemDecoration(newItemDecoration, it)
                            recyclerView.addItemDecoration(newItemDecoration)
                            recyclerView.setViewSpan(1)
                            layoutMode = CheckedMode.LIST
                            SalePageCategoryAdapter.ViewType.LIST
                        }
                    }
                    itemDecoration = newItemDecoration
                    categoryAdapter.setViewType(viewType)
                }
            }
        })

        // Two columns, matching the grid mode that layoutMode starts in.
        recyclerView.layoutManager = GridLayoutManager(activity, 2)

        dialogAction.screenName = getString(R.string.fa_search)
        dialogAction.attach(WelcomePageViewModel())
        // The display setting is read once here, when the view is created.
        dialogAction.displaySetting = CartSettings(requireContext()).getDisplaySetting()

        categoryAdapter.itemClickListener = object : ItemClickListener {
            override fun onItemClick(info: ItemInfo, position: Int) {
                // Positions 0 to 3, the first four cards, send one analytics event; position 4
                // onward sends the other.
                if (position < 4) {
                    AnalyticsTracker.getInstance().sendEvent(
                        getString(R.string.ga_category_search),
                        getString(R.string.ga_action_click_4),
                        getString(R.string.ga_label_sale_click_search_4))
                } else {
                    AnalyticsTracker.getInstance().sendEvent(
                        getString(R.string.ga_category_search),
                        getString(R.string.ga_action_click_other),
                        getString(R.string.ga_label_ga_label_sale_click_search_other))
                }
                val salePageId = info.salePageId
                // The current keyword travels with the route to the sale page and may be null when
                // no keyword has been set.
                val builder = SalePageRouteBuilder.build(
                    AppContextHolder.context,
                    salePageId,
                    fromRecommend = false,
                    salePageKind = SalePageKindDef.Normal.name,
                    keyword = searchViewModel.keyword.value)
                builder.navigate(this@SearchResultFragment.activity, null)
            }
        }

        recyclerView.adapter = categoryAdapter
        // The empty state's recommended products, shown as the search list's carousel.
        recommendComposeContainer.setContent {
            // observeAsState recomposes on each change; with no state, or an empty product list,
            // nothing is drawn.
            searchViewModel.recommendState.observeAsState().value?.takeIf { it.products.isNotEmpty() }
                ?.let { CarouselComposable(LocationRepository(false, it)) }
        }

        // Has to be assigned before setupPullToRefresh, which only configures it through a
        // null-safe call.
        swipeRefreshLayout = view.findViewById(R.id.ptr_layout)
        setupPullToRefresh()
        recyclerView.setTabBar(tabBar)

        recyclerView.setBackgroundColor(requireContext().getColor(R.color.cms_color_white))
        view.findViewById<View>(R.id.salepage_category_tree_bar).visibility = View.GONE

        // In part-number searches the buttons become INVISIBLE, so they keep their space, and get
        // no click handlers or order label. Otherwise a click goes to the view model, whose events
        // onActivityCreated turns into the sheets.
        if (isSearchByPartNumber()) {
            filterButton.visibility = View.INVISIBLE
            orderByButton.visibility = View.INVISIBLE
        } else {
            filterButton.setOnClickListener { searchViewModel.onFilterClick() }
            orderByButton.setOnClickListener { searchViewModel.onOrderByClick() }

            searchViewModel.category.observe(viewLifecycleOwner, { category ->
                if (category == null) {
                    orderByButton.setText(R.string.category_search_order)
                } else {
                    orderByButton.setText(category.resourceId)
                }
            })
        }

        // The filter bar sits at level one, above the fragment's level-zero surface.
        ElevationUtils.elevate(
            filterLayout,
            ElevationUtils.LevelOne
        )
        return view
    }

    /**
     * Used by the pull gesture, hot suggestion taps, filter picks and restricted product changes.
     * Resetting the load-more helper allows the next page to be requested again for the new list;
     * without it, paging could stay blocked at the old list length.
     */
    override fun onRefresh() {
        emptyLayout.visibility = View.GONE
        poweredBySmartTagView.visibility = View.GONE
        hotSuggestLayout.visibility = View.GONE
        categoryAdapter.clear()

        scrollListener?.reset()
        loadMoreHelper.reset()

        searchViewModel.loadByType(SearchFetchType.NORMAL, isSearchByPartNumber())
    }

    override fun onResume() {
        super.onResume()
        // The screen name comes from the view model's Application rather than the fragment, using
        // the same string resource as dialogAction's screen name.
        AnalyticsTracker.getInstance().trackScreenView(
            searchViewModel.getApplication<Application>().getString(R.string.fa_search),
            null,
            null,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // The view may be new while layoutMode survived, so the banner is brought back to the last
        // chosen mode.
        radioBanner.setCheckedMode(layoutMode)
    }

    /**
     * The spacing is passed as the dimen resource id itself, and the header spacing as the tab bar
     * height in pixels truncated to Int, or null with no context; every banner click applies this
     * with hasHeader set.
     */
    @SuppressLint("ResourceType")
    fun applyItemDecoration(
        itemDecoration: CategoryItemDecoration,
        mode: CategoryMode) {

        itemDecoration.setMode(mode)
        itemDecoration.setSpacing(R.dimen.xsmall_space)
        itemDecoration.hasHeader = true
        itemDecoration
            .setHeaderSpacing(context?.resources?.getDimension(R.dimen.salepage_list_tabbar_height)?.toInt())
    }

    /**
     * Read from the arguments on each call; a missing flag means a normal keyword search.
     */
    fun isSearchByPartNumber(): Boolean {
        return arguments?.getBoolean("com.torlanix.extra.isSearchByPartNumber") ?: false
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
