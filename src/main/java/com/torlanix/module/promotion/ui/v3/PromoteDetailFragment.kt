/*
 * Shows one promotion's detail screen: a ViewPager2 with one page per promotion group, tabs above
 * it, a header with info and gift views, and a basket bar at the bottom. PromoteDetailPresenter
 * owns the data and runs the loading jobs in its coroutine scope, then calls back into the public
 * methods here (setGroups, setupTabs, setupBasket, refreshSalePageLists, showGiftInfo) to draw the
 * results. The host must implement ToolbarController, because onAttach stores the context and
 * onCreateView then builds the repo and presenter from it. onStart and onStop bracket the EventBus
 * registration and a one-second timer, and two onEventMainThread handlers finish add-to-basket
 * flows that began in a SKU dialog.
 */
package com.torlanix.module.promotion.ui.v3

import adapter.PromoteDetailPagerAdapter
import adapter.SalePageListAdapter
import analytics.AnalyticsTracker
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Path
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import base.ShoppingCartModeHelper
import app.core.TaskRunnable
import basket.QtyLimitListener
import cart.ShoppingCartService
import category.CouponItemData
import com.google.android.exoplayer2.ui.PromptConfirmClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.event.BasketSkuEvent
import com.torlanix.event.ShoppingCartRefreshEvent
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import com.torlanix.module.promotion.ui.v3.detail.PromotionDetailGiftInfoView
import com.torlanix.module.promotion.ui.v3.detail.PromotionDetailInfoView
import com.torlanix.product.sku.ProductSKUDialogFragment
import app.config.AppConfig
import app.ui.helpers.GooglePlayServicesHelper
import de.greenrobot.event.EventBus
import dialog.DialogHelper
import gift.GiftChooseClickListener
import giftrule.GiftRuleItem
import gift.ItemClickHolder
import app.ui.listeners2.ActionClickListener
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import listeners.DismissListener
import listitem.PromotionSalePageItem
import loadmore.LoadMoreHelper
import member.MemberService
import promotion.R
import promotiondetail.BasketItemDialogAction
import promotiondetail.DialogAction
import app.promotion.detail.AddProductLambda
import app.promotion.detail.PromoteDetailInitializeJob
import app.promotion.detail.PromoteDetailLoadMoreJob
import promotiondetail.PromoteDetailObserver
import app.promotion.detail.PromoteDetailPresenter
import app.promotion.detail.PromoteDetailRepo
import promotiondetail.PromoteDetailTimerTask
import promotiondetail.PromoteTabConfiguration
import promotiondetail.PromoteTabSelectedListener
import router.Router
import routes.toSalePage
import payment.SalePageStatus
import service.PromotionService
import sku.DefaultShoppingCartMode
import sku.ShoppingCartMode
import sku.ShoppingCartSettings
import theme.ThemeKeys
import toast.DialogStringRes
import toolbar.ToolbarController
import productdetail.ActionBarStyle
import productdetail.DensityUtils
import theme.ThemeManager
import viewmodel.PromoteDetailViewModel
import java.math.BigDecimal
import java.util.Queue
import java.util.Timer
import base.R as BaseR
import scheme.R as SchemeR

class PromoteDetailFragment : ActionBarFragment(), LoadMoreHelper.OnLoadMoreListener {

    private lateinit var mContext: Context
    private lateinit var mView: View
    lateinit var mViewPagerAdapter: PromoteDetailPagerAdapter
    private lateinit var mToolbarController: ToolbarController
    lateinit var mPresenter: PromoteDetailPresenter

    /**
     * Each view below is looked up by lazy from mView on first access and then cached, so none may
     * be touched before onCreateView has assigned mView.
     */
    private val mProgressBar by lazy { mView.findViewById<View>(R.id.promote_progressbar) as ProgressBar }
    private val mBasketLayout by lazy { mView.findViewById<View>(R.id.basket_layout) as PromotionBasketLayout }
    private val mDetailViewLayout by lazy { mView.findViewById<ConstraintLayout>(R.id.promotion_engine_detail_layout_container) }
    private val mDetailInfoView by lazy { mView.findViewById<View>(R.id.promotion_detail_info_view) as PromotionDetailInfoView }
    private val mPromotionDetailGiftInfoView by lazy { mView.findViewById<PromotionDetailGiftInfoView>(R.id.promotion_detail_gift_info_view) }
    private val mTabLayoutContainer by lazy { mView.findViewById<View>(R.id.promotion_engine_tab_layout_container) as ConstraintLayout }
    private val mTabLayout by lazy { mView.findViewById<View>(R.id.promotion_engine_tab_layout) as TabLayout }
    private val mAppBarLayout by lazy { mView.findViewById<View>(R.id.promotion_engine_appbar_layout) as AppBarLayout }
    private val mViewPager by lazy { mView.findViewById<View>(R.id.promote_engine_view_pager) as ViewPager2 }
    private val mHintDialog by lazy { mView.findViewById<View>(R.id.promotion_tab_hint_dialog) as ConstraintLayout }
    private val mHintTitle by lazy { mView.findViewById<View>(R.id.hint_title) as TextView }
    private val mHintText by lazy { mView.findViewById<View>(R.id.hint_text) as TextView }
    private val mOkButton by lazy { mView.findViewById<View>(R.id.ok_btn) as Button }

    /**
     * activityViewModels scopes this view model to the host activity, so other fragments of the
     * same activity share the instance.
     */
    val viewModel: PromoteDetailViewModel by activityViewModels()

    /**
     * Remembers the row whose add-to-basket flow is in progress, so the BasketSkuEvent and
     * ShoppingCartRefreshEvent handlers can mark it as added once the flow finishes.
     */
    private var selectedItem: PromotionSalePageItem? = null

    /**
     * refreshSalePageLists attaches this listener to every page's adapter, so all tabs route row
     * clicks through these three handlers.
     */
    private val salePageClickListener: SalePageListAdapter.ItemSelectListener =
        object : SalePageListAdapter.ItemSelectListener {

            override fun onSalePageClick(data: SalePage) {
                // Opens the sale page and passes the presenter's shopping-cart flag along, so the
                // next screen stays in the same cart mode.
                Router.toSalePage(data.salePageId, mPresenter.isShoppingCart).navigate(activity, null)
            }

            override fun onCategoryClick(data: CouponItemData) {
                val fragment = CategoryTreeBottomSheetDialogFragment()
                fragment.setOnCategorySelectedListener(CategoryListener())
                val bundle = Bundle()
                // The bottom sheet reads this key to preselect the tapped category, and its
                // selection comes back through CategoryListener.
                bundle.putInt("key.category.tree.selected.id", data.id)
                fragment.arguments = bundle
                fragment.show(requireActivity().supportFragmentManager, "PromotionCategory")
            }

            // Stores the row in selectedItem, then launches AddProductLambda in the presenter's
            // scope with the row, its list position and the current tag id in a StringBuilder; the
            // coroutine carries on from there.
            override fun onAddToBasketClick(data: PromotionSalePageItem, position: Int) {
                showProgress()
                selectedItem = data
                val presenter = mPresenter
                val item = selectedItem
                presenter.view.showProgress()
                val builder = StringBuilder(presenter.currentTagId)
                if (item != null) {
                    presenter.scope.launch(block = AddProductLambda(true, presenter, item, position, builder))
                }
            }
        }

    /**
     * Created in onStart and cancelled in both onStart and onStop, so only one timer runs at a
     * time and none runs while the fragment is stopped.
     */
    private var timer: Timer? = null

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    val handler = Handler()

    val runnable = TaskRunnable(this)

    /**
     * Set by showSkuDialog and read by the BasketSkuEvent handler, so the item picked in the SKU
     * dialog lands in the right tab and row. selectedTagId stays empty until a SKU dialog has been
     * opened.
     */
    private var selectedPosition = 0
    private var selectedTagId = ""

    private inner class CategoryListener : CategoryTreeBottomSheetDialogFragment.CategoryListener {
        override fun onCategorySelected(salePageId: Long, mode: String?) {
            // Router.toSalePage takes an Int id, so the Long id from the category sheet is
            // narrowed with toInt.
            Router.toSalePage(salePageId.toInt(), mPresenter.isShoppingCart).navigate(activity, null)
        }
    }

    /**
     * Offers delete and move-to-favourites for one basket line. Both actions get the same ids and
     * position and differ only in the last argument, 0 or 1; cancel just dismisses the dialog.
     */
    private fun showBasketItemDialog(fragment: PromoteDetailFragment, title: String, salePageId: Long, skuId: Long, position: Int) {
        DialogHelper.showThreeButtonDialog(
            fragment.context,
            title,
            fragment.getString(R.string.basket_delete_item),
            BasketItemDialogAction(fragment, salePageId, skuId, position, 0),
            fragment.getString(R.string.basket_move_to_fav),
            BasketItemDialogAction(fragment, salePageId, skuId, position, 1),
            fragment.getString(R.string.cancel),
            DismissListener.INSTANCE,
            null
        )
    }

    /**
     * Shows the hint overlay with text for the given promotion type. Only the two handled types
     * set the title and text; any other type leaves whatever text the views already had. The OK
     * button's listener is given the type.
     */
    fun showTabHint(pete: PromotionEngineTypeEnum?) {
        getHintDialog().visibility = View.VISIBLE

        mOkButton.setOnClickListener(ActionClickListener(this, pete))

        when (pete) {
            PromotionEngineTypeEnum.DiscountReachGroupsPiece -> {
                mHintTitle.text = resources.getString(R.string.promotion_tab_hint_title)
                mHintText.text = resources.getString(R.string.promotion_tab_hint)
            }
            PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> {
                mHintTitle.text = resources.getString(R.string.free_gift_reach_price_tips_title)
                mHintText.text = resources.getString(R.string.free_gift_reach_price_tips_message)
            }
            else -> {}
        }

        // For a 20x10 view the path runs (0,10) to (10,0) to (20,10): apex at top centre, base
        // along the bottom edge. A triangle is always convex, which setConvexPath requires.
        getHintDialog().findViewById<ImageView>(R.id.decoTriangle).outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Triangle shaped outline for the hint's pointer decoration
                val path = Path()
                path.moveTo(0f, view.height.toFloat())
                path.lineTo(view.width / 2f, 0f)
                path.lineTo(view.width.toFloat(), view.height.toFloat())
                path.close()
                outline.setConvexPath(path)
            }
        }
    }

    /**
     * Runs after a line has left the basket. Rows are reset only when no basket entry for that
     * sale page remains, so removing one SKU while another SKU of the same page stays in the
     * basket keeps the row marked as added.
     */
    fun onBasketItemRemoved(salePageId: Long) {
        if (!getBasketLayout().basketMap.contains(salePageId)) {
            val presenter = mPresenter
            var idx = -1
            // Records the match inside the currently selected tab and keeps searching every group
            run search@{
                // The same sale page can sit in several groups, so isAdded is cleared in every
                // group. idx keeps only the index from the current tab, for example index 3 when
                // the current tab is B and the page sits at 1 in A and 3 in B.
                for (group in presenter.groups) {
                    presenter.itemsByTag.getList(group.tagId).forEachIndexed { index, item ->
                        if (item is PromotionSalePageItem) {
                            if (item.salePage.salePageId.toLong() == salePageId) {
                                item.isAdded = false
                                if (presenter.currentTagId == group.tagId) {
                                    idx = index
                                    return@forEachIndexed
                                }
                            }
                        }
                    }
                }
            }

            if (idx != -1) {
                refreshItem(idx, mPresenter.currentTagId)
            }
        }
        // Runs even when the sale page is still in the basket, so every page's list is recopied
        // from the presenter each time.
        refreshSalePageLists()
    }

    /**
     * Continues paging in the current tab, using the count of sale pages already loaded there as
     * the offset.
     */
    override fun onLoadMore() {
        showProgress()
        if (mPresenter.isInitialized) {
            val presenter = mPresenter
            val index = presenter.itemsByTag.getSalePageCount(presenter.currentTagId)
            // With token paging, an empty or missing token for the current tag means that tab has
            // no more results, so progress is hidden and no job is launched.
            if (presenter.isTokenPaging) {
                val nextToken = presenter.nextResultTokens[presenter.currentTagId]
                if (nextToken.isNullOrEmpty()) {
                    presenter.view.hideProgress()
                    return
                }
            }
            presenter.scope.launch { with(PromoteDetailLoadMoreJob(true, presenter, index)) { presenter.loadMore() } }
        }
    }

    override fun getActionBarStyle(): ActionBarStyle {
        return ActionBarStyle.DontChange
    }

    fun showProgress() {
        mProgressBar.visibility = View.VISIBLE
    }

    /**
     * Adds one unit of the first SKU at the row's discounted price, under the given tab. The
     * wrapper's skuPropertySetList must hold at least one entry, because index 0 is read directly.
     */
    fun addToBasket(salePageWrapper: SalePageWrapper, wrapper: PromotionSalePageItem, position: Int, selectedTabId: String) {
        wrapper.isAdded = true
        val skuId = salePageWrapper.skuPropertySetList[0].SaleProductSKUId
        getBasketLayout().addItem(wrapper, skuId, 1, "", wrapper.discountedPrice.price, false, salePageWrapper.title, selectedTabId, null, null, null,
            object : QtyLimitListener {
                override fun onQtyLimit(qty: Int) {
                    showSellingQtyToast(qty)
                }
            }
        )
        // Redraws only the tapped row so its added state shows; the other rows are not rebound.
        refreshItem(position, selectedTabId)
    }

    fun hideProgress() {
        mProgressBar.visibility = View.GONE
    }

    fun getBasketLayout(): PromotionBasketLayout {
        return mBasketLayout
    }

    fun getGiftInfoView(): PromotionDetailGiftInfoView {
        return mPromotionDetailGiftInfoView
    }

    fun getDetailInfoView(): PromotionDetailInfoView {
        return mDetailInfoView
    }

    fun getHintDialog(): ConstraintLayout {
        return mHintDialog
    }

    fun getTabLayout(): TabLayout {
        return mTabLayout
    }

    fun getViewPager(): ViewPager2 {
        return mViewPager
    }

    /**
     * TabLayout keeps its tab views in a strip that is its first child, so the index-th child of
     * that strip is the tab view. A missing child or a failed cast gives null rather than
     * throwing.
     */
    private fun getTabView(layout: TabLayout, index: Int): View? {
        return try {
            (layout.getChildAt(0) as ViewGroup).getChildAt(index)
        } catch (t: Throwable) {
            null
        }
    }

    fun hideTabHint() {
        getHintDialog().visibility = View.GONE
    }

    /**
     * Copies the tag's current list from the presenter into the matching page and redraws one row.
     * If no page has that tag, nothing happens. If the page's view isn't ready, only the list is
     * updated. position must index the list of that tag.
     */
    private fun refreshItem(position: Int, tagId: String) {
        val adapter = mViewPagerAdapter
        val fragment = adapter.fragments.firstOrNull { it.tagId == tagId }
        fragment?.let {
            val presenter = mPresenter
            val list = presenter.itemsByTag.getList(tagId)
            fragment.dataList.clear()
            fragment.dataList.addAll(list)
            if (fragment.isViewReady) {
                fragment.adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Rebuilds the gift rows on each call: the container is emptied first so repeated calls don't
     * stack rows, and each ItemClickHolder's choose button gets a listener bound to the detail
     * data and that row. An empty list hides the whole view.
     */
    fun showGiftInfo(detail: PromotionEngineDetailData, data: List<GiftRuleItem>) {
        if (data.isEmpty()) {
            getGiftInfoView().visibility = View.GONE
        } else {
            getGiftInfoView().visibility = View.VISIBLE
            val view = getGiftInfoView()
            view.container.removeAllViews()
            for (giftData in data) {
                val container = view.container
                val itemView = ItemClickHolder(view.context)
                itemView.setData(giftData)
                itemView.setOnClickChoose(GiftChooseClickListener(detail, itemView))
                container.addView(itemView)
            }
        }
    }

    /**
     * Relies on mPresenter, which onCreateView created earlier in the lifecycle.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        ShoppingCartModeHelper.setShoppingCartMode(activity, mPresenter.isShoppingCart)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // onCreateView reads mContext and mToolbarController. If the context doesn't implement
        // ToolbarController, that lateinit field stays unset and reading it throws.
        mContext = context
        if (context is ToolbarController) {
            mToolbarController = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // Inflating with a null parent means the root's layout params are not taken from the
        // container.
        mView = inflater.inflate(R.layout.promotion_engine_fragment_layout, null)

        // Missing arguments fall back to promotion id 0 and non-cart mode.
        val promotionId = arguments?.getInt("com.torlanix.promotedetail.promotionid", 0) ?: 0
        val isShoppingCart = arguments?.getBoolean("com.torlanix.promotedetail.isshoppingcart", false) ?: false

        // The repo must be fully wired before it is handed to the presenter. The tab-hint
        // preferences file lets the repo keep state across launches.
        val repo = PromoteDetailRepo()
        val context = mContext
        repo.context = context
        repo.preferences = context.getSharedPreferences("com.torlanix.promotion.tabhint", Context.MODE_PRIVATE)
        repo.promotionService = PromotionService(context)
        repo.cartService = ShoppingCartService(context)
        repo.memberService = MemberService(context)
        mPresenter = PromoteDetailPresenter(this, promotionId, isShoppingCart, repo)

        mViewPagerAdapter = PromoteDetailPagerAdapter(this)
        val pager = getViewPager()
        pager.adapter = mViewPagerAdapter
        // Swiping is turned off, so pages change only through the tabs or through code.
        getViewPager().isUserInputEnabled = false

        mToolbarController.setToolbarColor(
            ThemeManager.getInstance().getColor(
                ThemeKeys.getToolbarKey(),
                R.color.default_main_theme_color
            )
        )

        sendGaScreenName(getString(BaseR.string.ga_promote_detail_page))

        // The second constructor argument (0 or 1) tells the shared observer class which of the
        // two states it is watching.
        mPresenter.tabState.observe(viewLifecycleOwner, PromoteDetailObserver(this, 0))
        mPresenter.isLoadingState.observe(viewLifecycleOwner, PromoteDetailObserver(this, 1))

        // Keeps presenter.currentTagId in step with the visible page. This assumes page positions
        // match the order of presenter.groups.
        getViewPager().registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val presenter = mPresenter
                presenter.currentTagId = presenter.groups[position].tagId
            }
        })

        // Pages within this many positions of the current one stay created. setGroups later raises
        // it to the group count.
        getViewPager().offscreenPageLimit = 3

        return mView
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread. A cart refresh marks the
     * pending row as added and redraws every page.
     */
    fun onEventMainThread(event: ShoppingCartRefreshEvent) {
        selectedItem?.let {
            it.isAdded = true
        }
        refreshSalePageLists()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().trackScreenView(getString(R.string.fa_promotion_detail), getString(R.string.strings_promote_promote_activity_title), mPresenter.promotionId.toString(), false)

        // The first resume shows progress, hides the detail area and launches the initial load.
        // Later resumes only ask the presenter to refresh.
        if (mPresenter.isInitialized) {
            mPresenter.refresh()
        } else {
            val presenter = mPresenter
            presenter.view.showProgress()
            presenter.view.setDetailViewVisible(false)
            presenter.scope.launch { with(PromoteDetailInitializeJob(true, presenter)) { presenter.initData() } }
        }
    }

    override fun onStart() {
        super.onStart()
        // A cancelled java.util.Timer can't schedule tasks again, so a new Timer is made on each
        // start. The task first runs after one second and then every second.
        timer?.cancel()
        timer = Timer()
        timer?.schedule(PromoteDetailTimerTask(this), 1000, 1000)
        // registerSticky also delivers the latest sticky event of each handled type right away, so
        // an event posted while the fragment was stopped still reaches it.
        EventBus.getDefault().registerSticky(this)
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here pairs with registerSticky in onStart. The presenter's running work and
        // the timer are stopped while the fragment is not visible.
        EventBus.getDefault().unregister(this)
        // cancelChildren stops the running coroutines but leaves the job itself active, so the
        // presenter's scope can launch again after the next onResume.
        mPresenter.job.cancelChildren()
        timer?.cancel()
    }

    fun setDetailViewVisible(visible: Boolean) {
        mDetailViewLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Recopies every page's list from the presenter and redraws ready pages. The click listener is
     * set on each pass, so adapters created since the last call also get it. No pages at this
     * point is only recorded as an exception.
     */
    fun refreshSalePageLists() {
        val adapter = mViewPagerAdapter
        if (adapter.fragments.size == 0) {
            GooglePlayServicesHelper.getInstance().recordException(Exception("logPromotionDetailV3NoViewPagerFragmentException: no Fragment when init api calls are done"))
        } else {
            for (fragment in adapter.fragments) {
                val presenter = mPresenter
                val tagId = fragment.tagId
                val list = presenter.itemsByTag.getList(tagId)
                fragment.dataList.clear()
                fragment.dataList.addAll(list)
                if (fragment.isViewReady) {
                    fragment.adapter.notifyDataSetChanged()
                }
                fragment.adapter.listener = salePageClickListener
            }
        }
    }

    /**
     * Builds one tab item per group with an empty badge and hands them to the pager.
     * onPageSelected and updateTabColor index presenter.groups by page position, so they match
     * these tabs only when groupList is in that same order.
     */
    fun setGroups(groupList: List<PromotionEngineGroup>) {
        val adapter = mViewPagerAdapter
        val list = mutableListOf<PromoteDetailPagerAdapter.Item>()
        for (group in groupList) {
            list.add(
                PromoteDetailPagerAdapter.Item(
                    group.tagId,
                    group.title,
                    group.colorCode,
                    ""
                )
            )
        }
        adapter.tabItems = list
        adapter.notifyDataSetChanged()
        // Setting the limit to the group count keeps every page alive, so refreshSalePageLists can
        // reach all of them.
        getViewPager().offscreenPageLimit = groupList.size
    }

    /**
     * Only valid color codes are applied. The tab background gets the same color with an alpha of
     * 1A prepended in #AARRGGBB form, so "#FF0000" becomes "#1AFF0000", about 10% opacity.
     */
    fun updateTabColor(index: Int) {
        val presenter = mPresenter
        val colorCode = presenter.groups[index].colorCode
        if (ThemeKeys.isValidColorCode(colorCode)) {
            val parseColor = Color.parseColor(colorCode)
            getTabLayout().setSelectedTabIndicatorColor(parseColor)
            getTabView(getTabLayout(), index)?.setBackgroundColor(Color.parseColor(colorCode.replace("#", "#1A")))
        }
    }

    @SuppressLint("MissingInflatedId")
    fun setupTabs(pete: PromotionEngineTypeEnum?) {
        // An animator for the empty state set matches every state, so the app bar keeps a fixed
        // 1dp elevation.
        mAppBarLayout.stateListAnimator = StateListAnimator().apply {
            addState(
                intArrayOf(),
                ObjectAnimator.ofFloat(
                    view,
                    "elevation",
                    DensityUtils.dpToPx(1f, resources.displayMetrics)
                )
            )
        }

        mTabLayoutContainer.visibility = View.VISIBLE
        when (pete) {
            PromotionEngineTypeEnum.DiscountReachGroupsPiece -> {
                // The mediator creates the tab views when attached, so the strip's children can
                // only be cleared to transparent after this call. updateTabColor(0) then tints the
                // first tab.
                TabLayoutMediator(getTabLayout(), getViewPager(), PromoteTabConfiguration(this, 0)).attach()

                val layout = try {
                    getTabLayout().getChildAt(0) as ViewGroup
                } catch (throwable: Throwable) {
                    null
                }
                layout?.let {
                    val childCount = it.childCount
                    for (i in 0 until childCount) {
                        it.getChildAt(i).setBackgroundColor(mContext.resources.getColor(R.color.transparent, null))
                    }
                }
                updateTabColor(0)

                getTabLayout().addOnTabSelectedListener(PromoteTabSelectedListener(this))
            }
            // The free-gift type uses theme colors for the indicator and text and lays the tabs
            // out at fixed, equal width. Any other type shows the tab container without linking
            // tabs to the pager.
            PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> {
                TabLayoutMediator(getTabLayout(), getViewPager(), PromoteTabConfiguration(this, 1)).attach()
                getTabLayout().setSelectedTabIndicatorColor(ThemeManager.getInstance().getMainColor())
                getTabLayout().setTabTextColors(
                    ThemeManager.getInstance().getUnselectedColor(resources.getColor(BaseR.color.cms_color_black_20, context?.theme)),
                    ThemeManager.getInstance().getMainColor()
                )
                getTabLayout().tabMode = TabLayout.MODE_FIXED
                getTabLayout().tabGravity = TabLayout.GRAVITY_FILL
            }
            else -> {
            }
        }
    }

    /**
     * Sets the engine type on the basket before init, and derives init's last argument from it:
     * true only for DiscountReachGroupsPiece. Then routes the basket's callbacks back into this
     * fragment.
     */
    fun setupBasket(pete: PromotionEngineTypeEnum?) {
        val layout = getBasketLayout()
        layout.promotionEngineType = pete
        val activity = requireActivity()
        layout.init(activity, mPresenter.promotionId, AppConfig.getShopId(), mPresenter.isShoppingCart, mPresenter.groups, layout.promotionEngineType == PromotionEngineTypeEnum.DiscountReachGroupsPiece)

        getBasketLayout().setOnBasketItemClickListener(object : PromotionBasketLayout.OnBasketItemClickListener {
            override fun onDeleteClick(salePageId: Long, skuId: Long, title: String, position: Int) {
                showBasketItemDialog(this@PromoteDetailFragment, title, salePageId, skuId, position)
            }

            override fun onItemRemoved(salePageId: Long) {
                onBasketItemRemoved(salePageId)
            }

            // The minus and plus handlers pass their first two arguments to changeQty with a step
            // of -1 or +1 and ignore the rest.
            override fun onMinusClick(i1: Int, i2: Int, skuProperty: String, price: BigDecimal, imgUrl: String, title: String, i3: Int) {
                getBasketLayout().changeQty(i1, i2, -1)
            }

            override fun onShowLoading() {
                showProgress()
            }

            override fun onHideLoading() {
                hideProgress()
            }

            override fun onSwipeDelete(salePageId: Long, skuId: Long, position: Int, title: String) {
                showBasketItemDialog(this@PromoteDetailFragment, title, salePageId, skuId, position)
            }

            override fun onError(errMsg: String) {
                DialogHelper.showMessage(
                    context,
                    errMsg,
                    DialogAction(this@PromoteDetailFragment, 4)
                )
            }

            // Opens the promotion list by scheme, passing the promotion id and cart flag under the
            // keys the promotion page's argument provider reads.
            override fun onGoToPromotionClick() {
                val bundle = Bundle()
                bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", mPresenter.promotionId)
                bundle.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart", mPresenter.isShoppingCart)
                Router.schemeRoute(
                    scheme = getString(SchemeR.string.scheme_new_promotion),
                    bundle = bundle
                ).navigate(context, null)
            }

            override fun onPlusClick(i1: Int, i2: Int, skuProperty: String, price: BigDecimal, imgUrl: String, title: String, i3: Int) {
                getBasketLayout().changeQty(i1, i2, 1)
            }

            // Clears every tab badge, then sums the quantities of each basket group into the tab
            // with the same tag id. A sum of 5 (lines of 2 and 3) shows "5", a sum of 120 shows
            // "99+", and 0 leaves the badge empty. Groups with no matching tab are skipped.
            override fun onBasketChanged() {
                mViewPagerAdapter.tabItems?.forEach {
                    it.badge = ""
                }

                getBasketLayout().groupedBasketItemList.keys.forEach { key ->
                    val size = getBasketLayout().groupedBasketItemList[key]?.sumOf { it.qty } ?: 0
                    mViewPagerAdapter.tabItems?.firstOrNull { it.tagId == key }?.apply {
                        badge = if (size > 99) "99+" else if (size != 0) size.toString() else ""
                    } ?: return@forEach
                }
                mViewPagerAdapter.notifyDataSetChanged()
            }

            override fun onQtyLimitReached(qty: Int) {
                DialogStringRes.showLongToast(
                    context,
                    getString(R.string.promote_selling_qty_message, qty.toString())
                )
            }

            override fun onTypeChanged(type: String) {
            }

            override fun onRefresh() {
                mPresenter.refresh()
            }
        })
    }

    /**
     * The dialog can't be cancelled, so only the OK button, with action code 0, closes it.
     */
    fun showMessageDialog(message: String) {
        AlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .setMessage(message)
            .setPositiveButton(getString(BaseR.string.ok), DialogAction(this@PromoteDetailFragment, 0))
            .show()
    }

    /**
     * poll removes the head message, so each call shows at most one dialog and an empty queue
     * shows nothing. The first button's listener gets the rest of the queue; the second uses
     * action code 2.
     */
    fun showMessageQueue(messageQueue: Queue<String>) {
        messageQueue.poll()?.let { message ->
            DialogHelper.showTwoButtonDialog(
                requireContext(),
                getString(R.string.promotion_dialog_title),
                message,
                getString(R.string.promotion_dialog_close_btn_not_match_member_level),
                PromptConfirmClickListener(this, messageQueue),
                getString(R.string.promotion_dialog_btn_go_to_promotion_list),
                DialogAction(this, 2),
                false,
                null
            )
        }
    }

    fun showSellingQtyToast(qty: Int) {
        Toast.makeText(context, getString(R.string.promote_selling_qty_message, qty.toString()), Toast.LENGTH_LONG).show()
    }

    /**
     * Records the position and tag for the BasketSkuEvent handler, then opens the SKU dialog with
     * the sale page, the cart mode chosen from the presenter's flag, a copy of the current basket
     * lines and the member's collection ids.
     */
    fun showSkuDialog(position: Int, wrapper: SalePageWrapper?, tagId: String) {
        val presenter = mPresenter
        val mode: ShoppingCartSettings = if (presenter.isShoppingCart) ShoppingCartMode() else DefaultShoppingCartMode()

        this.selectedPosition = position
        selectedTagId = tagId
        val list = getBasketLayout().basketItemList.toMutableList()
        val memberCollectionIds = mPresenter.memberCollectionIds
        val fragment = ProductSKUDialogFragment()
        val bundle = Bundle()
        bundle.putParcelable("com.torlanix.product.sku.ProductSKUDialogFragment.salePage", wrapper)
        bundle.putParcelable("com.torlanix.product.sku.ProductSKUDialogFragment.regularorder", null)
        bundle.putSerializable("com.torlanix.product.sku.ProductSKUDialogFragment.mode", mode)
        bundle.putParcelableArrayList("com.torlanix.product.sku.ProductSKUDialogFragment.basketItemList", list as ArrayList<out Parcelable>)
        bundle.putStringArray("com.torlanix.product.sku.ProductSKUDialogFragment.memberCollectionIds", memberCollectionIds.toTypedArray())
        fragment.arguments = bundle
        fragment.show(childFragmentManager, "TagSKU")
    }

    /**
     * Maps the status to a message. For any other status, or when there is no context, message
     * stays empty and the toast is still requested.
     */
    fun showSalePageStatus(status: SalePageStatus) {
        var message = ""
        when (status) {
            SalePageStatus.NoStart -> {
                context?.getString(BaseR.string.salepage_not_start)?.let {
                    message = it
                }
            }
            SalePageStatus.SoldOut -> {
                context?.getString(BaseR.string.btn_label_soldout)?.let {
                    message = it
                }
            }
            SalePageStatus.UnListing, SalePageStatus.IsClosed -> {
                context?.getString(BaseR.string.salepage_not_available)?.let {
                    message = it
                }
            }
            else -> {
            }
        }
        DialogStringRes.showToast(context, message)
    }

    /**
     * Fired after a SKU is picked in the dialog opened by showSkuDialog. It adds the chosen SKU,
     * quantity, price and points data under the tab recorded then and redraws that row. Nothing
     * happens when no row is pending.
     */
    fun onEventMainThread(event: BasketSkuEvent) {
        selectedItem?.let {
            it.isAdded = true
            hideProgress()
            getBasketLayout().addItem(it, event.skuId, event.qty, event.skuPropertyName, event.price, true, event.title, selectedTagId, event.pairsPoints, event.pairsPrice, event.pointsPayId,
                object : QtyLimitListener {
                    override fun onQtyLimit(qty: Int) {
                        showSellingQtyToast(qty)
                    }
                }
            )

            refreshItem(selectedPosition, selectedTagId)
        }
    }
}
