/*
 * Routes view clicks for many screens through a single View.OnClickListener. Each secondary
 * constructor stores a fixed kind number together with the object that handles the click and the
 * value it acts on. onClick switches on that kind, casts both objects back to their types and runs
 * the matching action. Most kinds pass an id, item or url to a listener, view model or navigator
 * held by the target. A few kinds carry more logic: framing the store and the user on a map,
 * building the store-area tree dialog, and keeping the side menu's expanded positions in order
 * when a group opens or closes.
 */
package app.click

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import actionbar.ActionBarController
import analytics.AnalyticsTracker
import app.core.AppContextHolder
import areaselection.AreaIdEvent
import areaselection.AreaNameEvent
import areaselection.CityNameEvent
import cityarea.CityAreaCache
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.newo2o.CityAreaListDataList
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.pelsato.dotNet.CustomMapFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.px.selectstore.selectarea.AreaSelectAdapter
import com.torlanix.px.tradesorder.TradesOrderReminderController
import com.torlanix.search.SearchPageFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView
import v2.UserLocation
import common.YoutubeVideoId
import items.ItemAdapter
import items.ItemWrapper
import listitems.Wrapper
import navigation.FragmentNavigator
import ixdabex.AreaWrapper
import ixdabex.CityWrapper
import ixdabex.NearbyStoreStocksWrapper
import ixdabex.StoreSelection
import productpresenter.ProductFirstScreenPresenter
import productscreen.ProductFirstScreenListener
import producttype.ProductTypeController
import producttype.ProductTypeItem
import promotion.PromotionItem
import promotion.PromotionItemHolder
import app.ui.observers.PromotionDiffAdapter
import app.ui.observers.PromotionTabItem
import reminder.ReminderConfig
import app.core.LayoutRes
import app.core.ResourceIds
import app.core.StringRes2
import review.ReviewHeader
import reviewdata.ReviewData
import rewardgift.RewardPointGiftAdapter
import app.search.ui.InfoConfigurer
import routes.RouteBuilder
import routing.UrlRouter
import searchtrack.SearchTrackHolder
import sidebar.ExpandableMenu
import sidebarmodel.MenuNode
import storeitems.ItemClickListener
import storelist.StoreClickAdapter
import storelocation.LocationCallback
import storetree.StoreGroupCollapseListener
import storetree.StoreGroupExpandListener
import storetree.StoreTreeAdapter
import storetree.StoreTreeHelper
import tabdiff.TabDiffAdapter
import tabdiff.TabItem
import app.url.ApiUrls
import util.CollectionUtils
import video.VideoData
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * The primary constructor is private, so kind always comes from one of the typed secondary
 * constructors at the bottom. Target and payload are held as Any? and cast again on every click,
 * so a kind paired with the wrong types fails with a ClassCastException at click time, not when
 * the listener is built.
 */
class ClickDispatcher private constructor(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {

    /**
     * Only kinds 8, 12, 26 and 27 use the clicked view v. Kinds 28 and 29 read their context from
     * the view stored as payload instead.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val handler = target as HomePBTStorePage20V2Handler
                val item = payload as PromotionSalePageItem

                // Only the promotion id is passed; the view model decides what to open.
                handler.viewModel.openPromotion(item.promotionId)
            }
            1 -> {
                val handler = target as IdentifyFragment
                val item = payload as PromotionEngineItem

                val code = item.promotionId

                // The type name is always the promotion-engine one and the match flag is always
                // false, whereas kinds 2 and 3 read both values from the item.
                handler.viewModel.onPromotionClick(code, PromotionTypeDef.PromotionEngine.name, false)
            }
            2 -> {
                val handler = target as PromotionItemHolder
                val item = payload as PromotionItem

                // Forwards id, type name and match-condition flag from the item to the holder's
                // listener; kind 3 does the same through the controller.
                handler.listener.onPromotionClick(item.promotionId, item.promotionType().name, item.data.isPromotionMatchCondition)
            }
            3 -> {
                val handler = target as ProductTypeController
                val item = payload as ProductTypeItem

                handler.listener.onPromotionClick(item.promotionId, item.promotionType.name, item.isPromotionMatchCondition)
            }
            4 -> {
                val handler = target as CustomMapFragment
                val googleMap = payload as GoogleMap

                val builder: LatLngBounds.Builder = LatLngBounds.Builder()

                // When no store has been picked yet, the first entry of locationList becomes the
                // selection, so the list must hold at least one item in that case. The choice is
                // written back to the fragment and is kept for later clicks.
                if (handler.selectedStore == null) {
                    handler.selectedStore = handler.locationList[0]
                }

                val item: LocationListDataList? = handler.selectedStore
                if (item != null) {
                    val lat = item.latitude.toDouble()
                    val lng = item.longitude.toDouble()

                    builder.include(LatLng(lat, lng))
                }

                // The user's current location is always added, so the bounds cover both the
                // selected store and the user. With no store, they shrink to the user's point
                // alone.
                builder.include(LatLng(handler.currentLocation.latitude, handler.currentLocation.longitude))

                val bounds = builder.build()

                // 50 is the padding in pixels kept around the bounds by
                // CameraUpdateFactory.newLatLngBounds.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50))
            }
            5 -> {
                val handler = target as O2OLocationListFragment
                val userLocation = payload as UserLocation

                // The click does nothing until the city/area tree has been loaded into the
                // fragment's location state.
                val data = handler.getLocationState().cityAreaListRoot

                if (data == null) {
                    return
                }

                val context = handler.requireContext()
                val regionId = handler.getLocationState().selectedAreaId
                val regionType = handler.getLocationState().selectedAreaType

                // The callback holds the fragment and the user location and is handed to the
                // helper built next.
                val locationCallback = LocationCallback(handler, userLocation)

                val treeHelper = StoreTreeHelper(context, data, regionId, regionType, locationCallback)

                val list = treeHelper.cityAreaListRoot.cityAreaListData.lists

                // A null or empty city list also ends the click before any dialog is created.
                val empty = list == null || list.isEmpty()

                if (empty) {
                    return
                }

                // The dialog is shown before its window gets a layout. It is also stored in the
                // static StoreTreeHelper.dialog field, so it stays reachable after this click
                // returns.
                val dialog: AlertDialog = AlertDialog.Builder(treeHelper.context).create()
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()

                StoreTreeHelper.dialog = dialog

                val window: Window? = dialog.window

                // The dialog has already been shown at this point, so returning here leaves it
                // open without the tree layout.
                if (window == null) {
                    return
                }

                val layoutInflater = LayoutInflater.from(treeHelper.context)

                val layoutId = LayoutRes.store_tree_layout
                // The layout is inflated with no parent and then set as the entire content of the
                // dialog window.
                val view = layoutInflater.inflate(layoutId, null)

                window.setContentView(view)

                val indentifier = ResourceIds.store_tree_expandable_list
                val root = window.findViewById<ExpandableListView>(indentifier)

                // The adapter gets the helper's tree root, selected id and type, and its
                // onAreaSelected handler.
                val treeAdapter = StoreTreeAdapter(treeHelper.cityAreaListRoot, treeHelper.selectedId, treeHelper.selectedType, treeHelper.onAreaSelected)

                // The adapter receives its own inflater from the system service, separate from the
                // one used for the dialog layout.
                val service = treeHelper.context.getSystemService("layout_inflater")
                val inflater = service as LayoutInflater

                treeAdapter.inflater = inflater
                treeAdapter.listView = root

                root.setAdapter(treeAdapter)

                treeAdapter.notifyDataSetChanged()

                // The expand and collapse listeners receive the same helper, list, adapter, layout
                // and window that resizeDialog takes below.
                root.setOnGroupExpandListener(
                    StoreGroupExpandListener(treeHelper, root, treeAdapter, view, window)
                )
                root.setOnGroupCollapseListener(
                    StoreGroupCollapseListener(treeHelper, root, treeAdapter, view, window)
                )

                // Sizes the dialog once, after the adapter is attached and before any group is
                // expanded.
                treeHelper.resizeDialog(root, treeAdapter, view, window, -1)

                val id = treeHelper.selectedId
                val type = treeHelper.selectedType

                // The search below walks the cached city list, not treeHelper.cityAreaListRoot.
                // Both must list cities in the same order for the found positions to match the
                // adapter's groups.
                val instance = CityAreaCache.getInstance()

                // Group and child position of the selected area; child -1 means the city itself
                var regionIdAndPosition = IntArray(2)

                // cityAreaLists is cast to ArrayList, so the cache must hold that concrete list
                // type.
                val iterator = (instance.cityAreaLists as ArrayList<*>).iterator()
                var rootIndex = 0

                // A city whose id and type both match gives (city index, -1). A matching area
                // gives (city index, area index), and break@search leaves both loops. Running out
                // of cities gives (0, -1). For example, a match on the third area of the second
                // city gives [1, 2].
                search@ while (true) {
                    if (!iterator.hasNext()) {
                        regionIdAndPosition = intArrayOf(0, -1)
                        break
                    }

                    val cityData = iterator.next() as CityAreaListDataList

                    // Id and type are compared together, so an entry with an equal id but a
                    // different type does not match.
                    if (cityData.id == id && cityData.type == type) {
                        regionIdAndPosition[0] = rootIndex
                        regionIdAndPosition[1] = -1
                        break
                    }

                    // Cities with a null area list are checked only at city level.
                    if (cityData.cityAreaDataAreaLists != null) {
                        var i = 0
                        for (child in cityData.cityAreaDataAreaLists) {
                            if (child.id == id && child.type == type) {
                                regionIdAndPosition[0] = rootIndex
                                regionIdAndPosition[1] = i
                                break@search
                            }
                            i = i + 1
                        }
                    }

                    rootIndex = rootIndex + 1
                }

                val groupPosition = regionIdAndPosition[0]
                val childPosition = regionIdAndPosition[1]

                // A city match, or no match at all, only scrolls the list to the group. An area
                // match selects the child. When that group has children, it is also expanded
                // through the adapter's listView and recorded in expandedGroup, so the adapter
                // knows which group is open.
                if (childPosition == -1) {
                    root.setSelection(groupPosition)
                } else {
                    root.setSelectedChild(groupPosition, childPosition, true)

                    val count = treeAdapter.getChildrenCount(groupPosition)
                    if (count > 0) {
                        val expList = treeAdapter.listView

                        if (expList != null) {
                            expList.expandGroup(groupPosition)
                        }

                        treeAdapter.expandedGroup = groupPosition
                    }
                }
            }
            6 -> {
                val handler = target as O2OLocationListFragment
                val action = payload as Function0<*>

                // retryPrompt is cleared before the action runs, so a prompt that the action
                // stores is not wiped afterwards.
                handler.retryPrompt = null
                action.invoke()
            }
            7 -> {
                val handler = target as SearchTrackHolder
                val url = payload as String

                // An empty url makes the click do nothing.
                val length = url.length > 0
                if (!length) {
                    return
                }

                val context = AppContextHolder.instance
                val logined = false
                // The route is resolved against the application context with the login flag fixed
                // to false, then navigated from the holder's context.
                val controlledRoute = UrlRouter.route(context, url, logined)

                controlledRoute.navigate(handler.context, null)
            }
            8 -> {
                val listener = target as View.OnClickListener?
                val handler = payload as ActionBarController

                // The wrapped listener runs first and runs even when toggling is disabled. A null
                // listener is skipped.
                listener?.onClick(v)

                val enabled = handler.isToggleEnabled
                if (!enabled) {
                    return
                }

                // Flips the action bar's state: an expanded bar collapses and a collapsed one
                // expands.
                val expanded = handler.isExpanded
                if (expanded) {
                    handler.collapse()
                } else {
                    handler.expand()
                }
            }
            9 -> {
                val url = target as String
                val handler = payload as TextView

                val context = AppContextHolder.instance
                val logined = false

                // The route is resolved the same way as in kind 7, but navigation uses the text
                // view's context.
                val controlledRoute = UrlRouter.route(context, url, logined)
                val c = handler.context

                controlledRoute.navigate(c, null)
            }
            10 -> {
                val handler = target as ProductFirstScreenPresenter
                val url = payload as String

                // Nothing happens unless the presenter has a listener and that listener's fragment
                // is attached to an activity. The listener must be a ProductFirstScreenListener
                // for the cast below to succeed.
                val responsibility = handler.listener

                if (responsibility == null) {
                    return
                }

                val screenListener = responsibility as ProductFirstScreenListener

                val activity = screenListener.fragment.activity

                if (activity == null) {
                    return
                }

                val shoppingCart = screenListener.fragment.isShoppingCart

                // The fragment's isShoppingCart flag is passed through to openUrl.
                FragmentNavigator.openUrl(activity, url, shoppingCart)
            }
            11 -> {
                val handler = target as ProductFirstScreenPresenter
                val videoData = payload as VideoData

                val responsibility = handler.listener
                if (responsibility == null) {
                    return
                }

                // youtubeUrl is preferred and the fallback is used only when it is null. If both
                // are null, the !! throws.
                val url = (videoData.youtubeUrl ?: videoData.youtubeLinkFallback)!!

                val screenListener = responsibility as ProductFirstScreenListener

                val activity = screenListener.fragment.activity

                if (activity == null) {
                    return
                }

                // The analytics event is sent before the url is converted, so it is recorded even
                // when no link is opened afterwards.
                val tracker = AnalyticsTracker.instance()

                val fragment = screenListener.fragment
                val category = fragment.getString(StringRes2.ga_category_product_page)
                val actionRes = StringRes2.ga_action_product_page_click_youtube
                val action = fragment.getString(actionRes)

                tracker.sendEvent(category, action)

                val finalUrl = YoutubeVideoId(url).toUrl()

                // When YoutubeVideoId cannot produce a link, the click ends without opening
                // anything.
                if (finalUrl == null) {
                    return
                }

                FragmentNavigator.openExternalUrl(activity, finalUrl)
            }
            12 -> {
                val handler = target as ReviewHeader
                val data = payload as ReviewData?

                val analytics = AnalyticsTracker.instance()

                // The event name and category come from the host's strings, and the content is the
                // review text read at click time.
                val eventName = handler.host.getString(StringRes2.fa_salepage_review_content)
                val content = handler.contentText.text.toString()
                val category = handler.host.getString(StringRes2.fa_sale_page)
                // salePageId and urlSalePageId are computed the same way. The first goes into the
                // event, the second into the comment-list url.
                val salePageId = if (data == null) "" else data.salePageId.toString()
                val urlSalePageId = if (data == null) "" else data.salePageId.toString()

                val url = ApiUrls.getSalePageCommentListUrl(urlSalePageId)

                // Tracking happens before navigation, and the sale page is opened with the clicked
                // view's context.
                analytics.trackEvent(eventName, null, content, category, salePageId, url)

                FragmentNavigator.openSalePage(v.context, if (data == null) "" else data.salePageId.toString())
            }
            13 -> {
                val handler = target as TabDiffAdapter
                val tabItem = payload as TabItem

                // If no listener is set, the click is ignored. Kinds 14, 16 and 18 follow the same
                // rule.
                val callback = handler.listener ?: return

                callback.invoke(tabItem)
            }
            14 -> {
                val handler = target as ItemAdapter
                val item = payload as ItemWrapper

                val callback = handler.listener ?: return

                callback.invoke(item)
            }
            15 -> {
                val handler = target as Function1<Any?, *>?
                val wrapper = payload as Wrapper

                // Only wrapper.data is passed to the callback, not the wrapper itself.
                if (handler == null) {
                    return
                }

                handler.invoke(wrapper.data)
            }
            16 -> {
                val handler = target as PromotionDiffAdapter
                val item = payload as PromotionTabItem

                val callback = handler.listener ?: return

                // item.data is passed, not the tab item, whereas kind 13 passes the TabItem
                // itself.
                callback.invoke(item.data)
            }
            17 -> {
                val handler = target as Function1<Any?, *>?
                val template = payload as LayoutTemplateData

                if (handler == null) {
                    return
                }

                // The template object itself is passed, unlike kind 15, which unwraps its payload.
                handler.invoke(template)
            }
            18 -> {
                val handler = target as StoreClickAdapter
                val store = payload as NearbyStoreStocksWrapper.Store

                val callback = handler.listener ?: return

                // The store's stock and location are passed as two separate arguments.
                callback.invoke(store.stock, store.location)
            }
            19 -> {
                val handler = target as AreaSelectAdapter
                val city = payload as CityWrapper

                // Clicking a city switches the adapter to area mode and replaces its items with a
                // copy of that city's areas, so the same list then shows areas. The city name is
                // posted afterwards.
                handler.mode = AreaSelectAdapter.Mode.Area

                val items = city.areas
                handler.items = CollectionUtils.copyToList(items)
                handler.notifyDataSetChanged()

                val viewModel = handler.viewModel
                val cityName = city.cityName

                viewModel.selectedCityName.value.postValue(CityNameEvent(cityName))
            }
            20 -> {
                val handler = target as AreaSelectAdapter
                val area = payload as AreaWrapper

                val viewModel = handler.viewModel
                val areaId = area.areaId
                val areaName = area.areaName

                // The area id is posted before the area name; each is wrapped in its own event
                // object.
                viewModel.selectedAreaId.value.postValue(AreaIdEvent(areaId))

                viewModel.selectedAreaName.value.postValue(AreaNameEvent(areaName))
            }
            21 -> {
                val handler = target as StoreSelection
                val listener = payload as ItemClickListener

                // Clicking the store that is already selected does nothing, and a missing
                // onStoreClick callback is skipped.
                if (handler.isSelected) {
                    return
                }

                val callback = listener.onStoreClick

                if (callback == null) {
                    return
                }

                callback.invoke(handler.store)
            }
            22 -> {
                val handler = target as TradesOrderReminderController
                val item = payload as ReminderConfig.Item

                val viewBinding = handler.binding

                // Throws the same exception as reading an unset lateinit property when the binding
                // has not been set yet.
                if (viewBinding == null) {
                    throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                }

                val binding = viewBinding

                val context = binding.rootLayout.context

                // Passes false in the argument where kind 10 passes the fragment's isShoppingCart.
                FragmentNavigator.openUrl(context, item.url, false)
            }
            23 -> {
                val listener = target as RewardPointGiftAdapter.OnGiftClickListener?
                val gift = payload as RewardPointGiftList

                // If the gift listener is null, the click does nothing.
                listener?.onGiftClick(gift)
            }
            24 -> {
                val fragment = target as SearchPageFragment
                val toolbar = payload as Toolbar

                val activity = fragment.activity
                // The drawer is closed only when the host activity is a NyBaseDrawerActivity; any
                // other host goes straight to navigation.
                val drawerActivity = if (activity is NyBaseDrawerActivity) activity else null

                drawerActivity?.closeDrawer()

                // The route is built from the application context, configured with InfoConfigurer
                // and navigated from the toolbar's context.
                val meta: RouteMeta = RouteBuilder.buildRoute(AppContextHolder.instance)
                meta.withInfo(InfoConfigurer)
                meta.navigate(toolbar.context, null)
            }
            25 -> {
                val handler = target as LocationRefereeListFragment
                val action = payload as Function0<*>

                action.invoke()
            }
            26 -> {
                // Delegates to FrequentlyUsedView.onSectionClick with the view, the section and
                // the clicked view.
                FrequentlyUsedView.onSectionClick(target as FrequentlyUsedView, payload as CustomUISectionWrapper, v)
            }
            27 -> {
                val groupHolder = target as ExpandableMenu.GroupHolder
                val nodes = payload as List<*>

                // The holder's own click listener always runs first. The rest applies only when
                // the item at this position has a non-empty nextList.
                groupHolder.clickListener.onClick(v)

                if (groupHolder.items[groupHolder.position].nextList != null && groupHolder.items[groupHolder.position].nextList.size > 0) {
                    // The node's expend flag at this position says whether the group is open now,
                    // so true leads to a collapse.
                    if ((nodes[groupHolder.position] as MenuNode).expend) {
                        // Collapse: drop the positions inside the group and shift the ones below it up
                        val position = groupHolder.position
                        // Walks backwards so that removeAt cannot shift entries not yet visited.
                        // Positions from position to position + count are removed, and later ones
                        // move up by count. For example, [2, 5, 9] with position 2 and count 3: 9
                        // becomes 6, then 5 and 2 are removed, leaving [6].
                        val count = groupHolder.expandedChildCount()
                        var index = groupHolder.expandedPositions.size
                        while (--index >= 0) {
                            if (groupHolder.expandedPositions[index] >= position && groupHolder.expandedPositions[index] <= position + count) {
                                groupHolder.expandedPositions.removeAt(index)
                                continue
                            }
                            if (groupHolder.expandedPositions[index] > position + count) {
                                groupHolder.expandedPositions[index] = groupHolder.expandedPositions[index] - count
                            }
                        }
                        // The selected menu row moves up by the same count when it lies after the
                        // group.
                        val selected = ExpandableMenu.selectedPosition
                        if (selected > position) {
                            ExpandableMenu.selectedPosition = selected - count
                        }
                        // Tells the menu listener to remove the group's rows. onToggled follows
                        // for both directions.
                        groupHolder.menuListener.collapse(groupHolder.position, groupHolder.expandedChildCount(), groupHolder.viewHolder.itemViewType)
                    } else {
                        // expandedPositions and the selected row change only when this group is
                        // not already recorded, but expand is sent to the menu listener either
                        // way.
                        if (!groupHolder.expandedPositions.contains(groupHolder.position)) {
                            // Expand: insert the group in order and shift the positions below it down
                            val position = groupHolder.position
                            val size = groupHolder.items[position].nextList.size
                            if (groupHolder.expandedPositions.size != 0) {
                                // Walks from the end, adding size to each later position until one
                                // at or before position is found, then inserts after it, which
                                // keeps the list sorted. For example, [1, 6] with position 3 and
                                // size 2: 6 becomes 8, then 3 goes after 1, giving [1, 3, 8].
                                var index = groupHolder.expandedPositions.size
                                while (--index >= 0) {
                                    if (groupHolder.expandedPositions[index] <= position) {
                                        groupHolder.expandedPositions.add(index + 1, position)
                                        break
                                    }
                                    groupHolder.expandedPositions[index] = groupHolder.expandedPositions[index] + size
                                }
                                // If every entry was after the group, the loop ends with index -1
                                // and the group goes first.
                                if (index < 0) {
                                    groupHolder.expandedPositions.add(0, position)
                                }
                            } else {
                                groupHolder.expandedPositions.add(position)
                            }
                            // The selected row moves down by size when it lies after the group.
                            val selected = ExpandableMenu.selectedPosition
                            if (selected > position) {
                                ExpandableMenu.selectedPosition = selected + size
                            }
                        }
                        val menuListener = groupHolder.menuListener
                        val position = groupHolder.position
                        // Passes the group's position, its item, that item's nextList and the
                        // row's view type so the listener can insert the child rows.
                        menuListener.expand(position, groupHolder.items[position], groupHolder.items[groupHolder.position].nextList, groupHolder.viewHolder.itemViewType)
                    }
                    // Sent after either a collapse or an expand, and only for groups that have
                    // children.
                    groupHolder.menuListener.onToggled(groupHolder.position)
                }
            }
            28 -> {
                val holder = target as ExpandableMenu.ItemHolder
                val view = payload as View

                // Tracks the click using the item's sideBarTitle, then navigates with the item's
                // navigateName, bundle and position.
                holder.navigator.trackClick(view.context.getString(StringRes2.fa_side_bar_nav_menu), null,
                    holder.items[holder.position].sideBarTitle, null)
                holder.navigator.navigate(holder.items[holder.position].navigateName, holder.items[holder.position].bundle, holder.position)
            }
            else -> {
                // Kind 29, from the SubItemHolder constructor, is the only kind that reaches this
                // branch. It tracks and navigates exactly like kind 28.
                val holder = target as ExpandableMenu.SubItemHolder
                val view = payload as View

                holder.navigator.trackClick(view.context.getString(StringRes2.fa_side_bar_nav_menu), null,
                    holder.items[holder.position].sideBarTitle, null)
                holder.navigator.navigate(holder.items[holder.position].navigateName, holder.items[holder.position].bundle, holder.position)
            }
        }
    }

    /**
     * Each constructor fixes the kind number used by onClick. Overloads that share a first
     * parameter type are told apart only by the type of the second parameter.
     */
    constructor(listener: View.OnClickListener?, controller: ActionBarController?) : this(8, listener, controller)

    constructor(header: ReviewHeader?, data: ReviewData?) : this(12, header, data)

    constructor(handler: HomePBTStorePage20V2Handler?, item: PromotionSalePageItem?) : this(0, handler, item)

    constructor(fragment: IdentifyFragment?, item: PromotionEngineItem?) : this(1, fragment, item)

    constructor(adapter: ItemAdapter?, wrapper: ItemWrapper?) : this(14, adapter, wrapper)

    constructor(fragment: CustomMapFragment?, map: GoogleMap?) : this(4, fragment, map)

    /**
     * With an O2OLocationListFragment, a Function0 gives kind 6 (retry), while a UserLocation in
     * the next overload gives kind 5 (area dialog).
     */
    constructor(fragment: O2OLocationListFragment?, requestAgain: Function0<*>?) : this(6, fragment, requestAgain)

    constructor(fragment: O2OLocationListFragment?, location: UserLocation?) : this(5, fragment, location)

    /**
     * With an AreaSelectAdapter, an AreaWrapper gives kind 20 and a CityWrapper gives kind 19.
     */
    constructor(adapter: AreaSelectAdapter?, areaWrapper: AreaWrapper?) : this(20, adapter, areaWrapper)

    constructor(adapter: AreaSelectAdapter?, cityWrapper: CityWrapper?) : this(19, adapter, cityWrapper)

    constructor(controller: TradesOrderReminderController?, item: ReminderConfig.Item?) : this(22, controller, item)

    constructor(fragment: SearchPageFragment?, toolbar: Toolbar?) : this(24, fragment, toolbar)

    constructor(fragment: LocationRefereeListFragment?, requestAgain: Function0<*>?) : this(25, fragment, requestAgain)

    constructor(view: FrequentlyUsedView?, wrapper: CustomUISectionWrapper?) : this(26, view, wrapper)

    constructor(holder: PromotionItemHolder?, item: PromotionItem?) : this(2, holder, item)

    constructor(adapter: TabDiffAdapter?, option: TabItem?) : this(13, adapter, option)

    constructor(controller: ProductTypeController?, item: ProductTypeItem?) : this(3, controller, item)

    constructor(listener: RewardPointGiftAdapter.OnGiftClickListener?, gift: RewardPointGiftList?) : this(23, listener, gift)

    /**
     * A String first and a TextView second gives kind 9; a SearchTrackHolder first and a String
     * second gives kind 7.
     */
    constructor(url: String?, textView: TextView?) : this(9, url, textView)

    /**
     * Both overloads take a Function1 first; a LayoutTemplateData payload gives kind 17 and a
     * Wrapper payload gives kind 15.
     */
    constructor(onClick: Function1<*, *>?, data: LayoutTemplateData?) : this(17, onClick, data)

    constructor(onClick: Function1<*, *>?, wrapper: Wrapper?) : this(15, onClick, wrapper)

    constructor(adapter: PromotionDiffAdapter?, item: PromotionTabItem?) : this(16, adapter, item)

    constructor(holder: SearchTrackHolder?, url: String?) : this(7, holder, url)

    constructor(selection: StoreSelection?, listener: ItemClickListener?) : this(21, selection, listener)

    constructor(adapter: StoreClickAdapter?, store: NearbyStoreStocksWrapper.Store?) : this(18, adapter, store)

    /**
     * With a ProductFirstScreenPresenter, a String url gives kind 10 and VideoData gives kind 11.
     */
    constructor(presenter: ProductFirstScreenPresenter?, url: String?) : this(10, presenter, url)

    constructor(presenter: ProductFirstScreenPresenter?, videoData: VideoData?) : this(11, presenter, videoData)

    /**
     * The three side-menu holder types map to kinds 27, 28 and 29.
     */
    constructor(holder: ExpandableMenu.GroupHolder?, nodes: List<*>?) : this(27, holder, nodes)

    constructor(holder: ExpandableMenu.ItemHolder?, view: View?) : this(28, holder, view)

    constructor(holder: ExpandableMenu.SubItemHolder?, view: View?) : this(29, holder, view)
}
