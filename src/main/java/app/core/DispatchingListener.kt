/*
 * Packs many unrelated callback interfaces into one object that forwards each callback to the
 * object it was built for. Each constructor stores its argument as target and a fixed kind number.
 * Every callback casts target back to the one type it works on. onSelected, onConfigureTab and the
 * Flowable subscribe serve several types, so they branch on kind, while the other callbacks cast
 * directly. An instance should only be registered for callbacks that match the type it was built
 * with, because a cast to any other type throws ClassCastException.
 */
package app.core

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentResultListener

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.tasks.OnSuccessListener
import com.google.gson.Gson
import com.torlanix.WelcomePageActivity
import com.torlanix.category.SalePageListFragment
import com.torlanix.category.SalePageOrder
import com.torlanix.category.SearchOrderType
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.brivanor.alvafen.BrivaNorSettingFragment
import com.torlanix.module.coupon.model.CouponData
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.ui.point.CouponPointAdapter
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.module.login.ui.LoginScrollView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.product.ProducPageViewDragLayout
import com.torlanix.product.ProductPageActivity
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.px.selectstore.history.HistoryRetailStore
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupListFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.trace.pager.TraceListTabFragment
import com.payments91app.sdk.wallet.a5_2

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import app.login.checksum.ChecksumEmitters
import app.salepage.list.SalePageSelectionListener
import app.url.ApiUrls
import app.cytero.CyteRoUtils
import viewmodel.PromoteDetailViewModel
import app.tabs.TabsAdapter
import pelsato.location.LocationListAdapter
import cytero.util.DeliveryTypeAdapter
import productdetail.DensityUtils
import util.getDrawableCompat
import order.OrderOption
import vipitem.VipItemDialog
import dialog.ActionDialog
import scroll.ScrollListener
import loginflow.LoginFlow
import coupon.OnlineToggleView
import info.OnInfoItemClickListener
import infodata.InfoItem
import analytics.AnalyticsTracker
import request.RequestSource
import login.LoginMainView
import login.LoginMainPresenter
import route.InfoRoutes
import invitecode.InviteCodeRecordAdapter
import searchfilter.SearchFilterAdapter
import app.brivanor.MemberBindingRepo
import coupondetail.MemberZoneSettingFragmentHolder
import kotlinx.coroutines.CoroutineScope as createScope
import app.coroutines.AppDispatchers
import kotlinx.coroutines.launch

/**
 * Shared listener implementation; [kind] selects which [target] the callbacks work on.
 */
class DispatchingListener : OnSuccessListener<Any>,
        SalePageSelectionListener,
        TabLayoutMediator.TabConfigurationStrategy,
        FlowableOnSubscribe<Any>,
        VipItemDialog.VipItemListener,
        SingleOnSubscribe<Any>,
        ActionDialog.DialogActionListener,
        CouponPointAdapter.OnCouponSelectedListener,
        ScrollListener,
        LoginFlow.Listener,
        OnlineToggleView.OnOnlineToggleListener,
        LoginScrollView.OnScrollListener,
        DeliveryTypeAdapter.OnDeliveryTypeSelectedListener,
        OnInfoItemClickListener,
        LocationListAdapter.LocationAdapterCallback,
        ProducPageViewDragLayout.OnScreenSelectedListener,
        FragmentResultListener {

    /**
     * Set once by the constructor, with a distinct number for each target type. Only onSelected,
     * onConfigureTab and subscribe(FlowableEmitter) read it, and any value they do not list falls
     * through to their else branch.
     */
    val kind: Int
    /**
     * Held as Any so one class can carry any of the constructor types; each callback casts it back
     * to the type that callback expects.
     */
    val target: Any

    /**
     * Applies a newly chosen sort order to one of four list screens. Kinds 2, 3 and 23 have their
     * own branches, and every other kind is treated as SearchResultFragment, so kind 25 lands in
     * the else branch.
     */
    override fun onSelected(order: OrderOption) {
        when (kind) {
            2 -> (target as SalePageListFragment).run {
                val salePageOrder = order as SalePageOrder
                tracker.trackSortOrder(salePageOrder.orderType, getString(R.string.fa_sale_page_category))
                // Rows sorted by the old order are removed and the adapter notified before the
                // reload; the size check skips the notify when the list is already empty.
                if (adapter.getInnerAdapter().items.size > 0) {
                    adapter.getInnerAdapter().items.clear()
                    adapter.notifyDataSetChanged()
                }
                // Throws NullPointerException if the presenter is null; the category must be set
                // before loadSalePageList so the reload uses the new order.
                presenter!!.apply {
                    currentCategory = salePageOrder
                    loadSalePageList()
                }
            }
            3 -> (target as TagCategoryFragment).run {
                AnalyticsTracker.getInstance().trackSortOrder(order.orderType, context?.getString(R.string.fa_tag_category))
                // postValue hands the order to sortOrder's observers instead of reloading here,
                // unlike the kind 2 branch.
                viewModel.sortOrder.postValue(order as SalePageOrder)
            }
            23 -> (target as PxSalePageListMainFragment).run {
                // Safe cast, so an order that is not a SalePageOrder becomes null and clears
                // orderBy in every holder and in the saved argument.
                val salePageOrder = order as? SalePageOrder
                // Each paging holder gets a copy of its params with the new order, and its data
                // source is invalidated so the next load uses that order; a holder whose data
                // source is null only has its params changed.
                getViewModel().pagingHolders.forEach { (_, value) ->
                    value.params = value.params.copy(orderBy = salePageOrder)
                    value.dataSource?.invalidate()
                }
                (arguments ?: Bundle().also { arguments = it }).putString("com.torlanix.px.salepagelist.OrderBy", salePageOrder?.orderType)
                AnalyticsTracker.getInstance().trackSortOrder(salePageOrder?.orderType, getString(R.string.fa_sale_page_category))
            }
            else -> (target as SearchResultFragment).run {
                // valueOf on the order's string form throws IllegalArgumentException if that
                // string names no SearchOrderType constant.
                val orderType = SearchOrderType.valueOf(order.toString())
                orderByButton.text = getString(orderType.resourceId)
                // The request state and the selected order are both updated before onRefresh, so
                // the refresh runs with the new order.
                searchViewModel.requestState().order = orderType
                searchViewModel.selectedOrder.setValue(orderType)
                AnalyticsTracker.getInstance().trackSortOrder(orderType.orderType, getString(R.string.fa_search))
                onRefresh()
            }
        }
    }

    /**
     * Gift coupons and other coupons open different detail routes, each tagged with its own
     * point-exchange source string; both pass 0L as the second argument and null as the second
     * argument of navigate.
     */
    override fun onCouponSelected(coupon: CouponData) {
        (target as CouponPointAdapter).run {
            if (CyteRoUtils.isGift(coupon.type)) {
                ChecksumEmitters.toGiftCouponDetail(coupon.id, 0L, "arg_from_point_exchange_gift_coupon").navigate(context, null)
            } else {
                ChecksumEmitters.toCouponDetail(coupon.id, 0L, "arg_from_point_exchange").navigate(context, null)
            }
        }
    }

    /**
     * Switching online applies the coupon with the Online service type. Switching offline opens a
     * web page, passing cyteroRequest serialized with Gson together with a detail URL built from
     * that request's id.
     */
    override fun onOnlineToggled(isOnline: Boolean) {
        (target as MemberZoneSettingFragmentHolder).run {
            if (isOnline) {
                useCoupon(CouponService.CouponServiceType.Online)
            } else {
                val url = ApiUrls.cyteroDetailUrl(cyteroRequest.id.toString())
                val json = Gson().toJson(cyteroRequest)
                ChecksumEmitters.toCouponWebPage(json, url).navigate(cyteroCallback, null)
            }
        }
    }

    /**
     * The scroll offsets are ignored; every change just tells the helper that a scroll happened.
     */
    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        (target as LoginMainView).run {
            loginMainScrollViewHelper.onScrolled()
        }
    }

    /**
     * A null item is ignored; otherwise the item's type and id plus this page's name are used to
     * open the detail route.
     */
    override fun onInfoItemClicked(item: InfoItem?) {
        (target as InfoModuleRecommendFragment).run {
            if (item != null) {
                val fragmentActivity = activity
                InfoRoutes.toInfoDetail(item.type, item.id, pageName).navigate(fragmentActivity)
            }
        }
    }

    /**
     * Reacts to a picked setting value according to its column name: a country resets city and
     * district and rebuilds the address form, a city goes to setCity, and a district goes to
     * updateZipCode. Any other column name does nothing.
     */
    override fun onItemSelected(data: VipMemberItemCommon) {
        (target as BrivaNorSettingFragment).run {
            when (data.columnName) {
                VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() -> {
                    val view = fieldView
                    val countryName: String = data.value
                    val settingField = view.alvaFenField
                    if (settingField != null) {
                        // A new country invalidates the chosen city and district
                        for (field in settingField.items) {
                            // Only fields named ADDRESS_CITY or ADDRESS_NEW_CITY pass this filter,
                            // and the break below stops after the first one, so at most one city
                            // field is cleared.
                            val cityType = VipMemberItemCommon.TYPE.ADDRESS_CITY
                            if (cityType.toString() != field.columnName
                                    && VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() != field.columnName) {
                                continue
                            }
                            // Once the field's own name is known to be in the map, its input view
                            // is looked up under ADDRESS_CITY first and ADDRESS_NEW_CITY second;
                            // the !! throws if the second lookup finds nothing.
                            if (settingField.inputViews.containsKey(field.columnName)) {
                                val inputView = settingField.inputViews[cityType.toString()]
                                if (inputView != null) {
                                    inputView.inputView.setText(null)
                                } else {
                                    settingField.inputViews[VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString()]!!.inputView.setText(null)
                                }
                            }
                            field.value = null
                            break
                        }
                        // The district field loses both its value and its display text, while the
                        // city field only loses its value.
                        for (field in settingField.items) {
                            val districtType = VipMemberItemCommon.TYPE.ADDRESS_DISTRICT
                            if (districtType.toString() != field.columnName) {
                                continue
                            }
                            if (settingField.inputViews.containsKey(field.columnName)) {
                                settingField.inputViews[districtType.toString()]!!.inputView.setText(null)
                            }
                            field.value = null
                            field.display = null
                            break
                        }
                        // Runs after both clearing loops, so the views are redrawn with the city
                        // and district already emptied.
                        settingField.refreshViews()
                    }
                    // The country is matched by display name, ignoring case. An unknown name
                    // passes null to fillAddressForm and skips the rebuild below.
                    val country = view.countryCityList?.firstOrNull { it.displayName.equals(countryName, ignoreCase = true) }
                    view.fillAddressForm(country, view.members)
                    country?.aliasCode?.let { aliasCode ->
                        view.members?.let { items ->
                            view.alvaFenField?.setCountryAlias(aliasCode)
                            view.alvaFenField?.bindItems(items)
                            // Removes every child of the container except the first. For example,
                            // a childCount of 4 removes the views at indices 1 to 3, and a
                            // childCount of 1 removes none.
                            view.alvaFenField?.container?.childCount?.let { childCount ->
                                if (childCount > 0) view.alvaFenField?.container?.removeViews(1, childCount - 1)
                            }
                            // The field views are rebuilt only when items is non-empty and a
                            // listener is set. onLayoutRemoved and onLayoutAdded always surround
                            // bindAddressForm.
                            if (!view.members.isNullOrEmpty()) {
                                val listener = view.listener
                                if (listener != null) {
                                    // This ordering is required: the listener is told the layout
                                    // is removed, the form is rebuilt from members and the city
                                    // areas for the alias code, submit is enabled, and then the
                                    // layout is reported added again.
                                    listener.onLayoutRemoved(view.alvaFenField?.container)
                                    view.alvaFenField?.bindAddressForm(view.members, view.getCityAreas(view.countryCityList, aliasCode), view.countryCityList)
                                    listener.onSubmitEnabledChanged(true)
                                    listener.onLayoutAdded(view.alvaFenField?.container, false)
                                }
                            }
                        }
                    }
                }
                VipMemberItemCommon.TYPE.ADDRESS_CITY.toString(), VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() -> {
                    // Both city column names lead here, so a city picked from either field is
                    // handled the same way.
                    fieldView.setCity(data.value)
                }
                VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() -> {
                    // Picking a district passes its value to updateZipCode.
                    fieldView.updateZipCode(data.value)
                }
            }
        }
    }

    /**
     * Sets the title, and sometimes an icon, of the tab at position. Kinds 4, 22, 24 and 26 have
     * their own branches, and every other kind is treated as TraceListTabFragment. In the
     * list-based branches, a position outside the list's range throws IndexOutOfBoundsException.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            4 -> (target as InviteCodeRecordAdapter).run {
                // Only position 0 gets the processing title; position 1 and any later tab get the
                // complete title.
                val title = if (position == 0) {
                    context.getString(R.string.invite_code_record_processing_list_title)
                } else {
                    context.getString(R.string.invite_code_record_complete_list_title)
                }
                tab.text = title
            }
            22 -> (target as TabsAdapter).run {
                tab.text = titles[position].title
            }
            24 -> (target as SelectRetailStoreFragment).run {
                // The stored tab type at position is mapped to a TabType, and each case takes its
                // title resource from the fragment class that type stands for; types not listed
                // leave the tab untouched.
                when (SelectRetailStoreFragment.TabType.from(tabTypes[position])) {
                    SelectRetailStoreFragment.TabType.SELECT_HOME_DELIVERY -> {
                        tab.text = getString(RetailStoreAddressSelectFragment.tabTitleRes)
                        // With no context, for example when the fragment is detached, the icon is
                        // skipped but the title is still set.
                        context?.let {
                            // The icon is drawn from a glyph string resource at 18 dp converted to
                            // pixels with the current display metrics, with fill and outline in
                            // the same colour.
                            tab.icon = getDrawableCompat(
                                    context = it,
                                    iconCode = R.string.icon_delivery_scooter_frame,
                                    iconSize = DensityUtils.dpToPx(18f, resources.displayMetrics).toFloat(),
                                    fillColor = ContextCompat.getColor(it, R.color.cms_color_black_40),
                                    outlineColor = ContextCompat.getColor(it, R.color.cms_color_black_40)
                            )
                        }
                    }
                    SelectRetailStoreFragment.TabType.SELECT_PICK_UP -> {
                        tab.text = getString(RetailStorePickupListFragment.tabTitleRes)
                        // Unlike the home delivery tab, the pick-up icon is a plain drawable
                        // resource rather than a drawn glyph.
                        context?.let { tab.icon = ContextCompat.getDrawable(it, R.drawable.ic_store) }
                    }
                    SelectRetailStoreFragment.TabType.SELECT_AREA -> tab.text = getString(SelectAreaFragment.tabTitleRes)
                    SelectRetailStoreFragment.TabType.SELECT_UNUSUAL_STORE -> tab.text = getString(HistoryRetailStore.tabTitleRes)
                    else -> Unit
                }
            }
            26 -> (target as SearchFilterAdapter).run {
                tab.text = titles[position].title
            }
            else -> (target as TraceListTabFragment).run {
                tab.text = tabs[position].title
            }
        }
    }

    /**
     * For kind 5, a coroutine on the background dispatcher emits the fetched binding state or
     * passes the exception to onError. Every other kind is cast to RequestSource, and its request
     * is enqueued with the result forwarded to onNext and the failure to onError.
     */
    override fun subscribe(emitter: FlowableEmitter<Any>) {
        when (kind) {
            5 -> (target as MemberBindingRepo).run {
                createScope(AppDispatchers.background).launch {
                    try {
                        emitter.onNext(fetchBindingState())
                    } catch (e: Exception) {
                        emitter.onError(e)
                    }
                }
            }
            else -> (target as RequestSource).request().enqueue({ emitter.onNext(it) }, { emitter.onError(it) })
        }
    }

    /**
     * A non-empty cached statusList is emitted at once without any fetch. An empty one starts a
     * coroutine on the io dispatcher, which emits the fetched list or passes the exception to
     * onError.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        (target as PromoteDetailViewModel).run {
            if (statusList.isNotEmpty()) {
                emitter.onSuccess(statusList)
            } else {
                createScope(AppDispatchers.io).launch {
                    try {
                        emitter.onSuccess(fetchStatusList())
                    } catch (e: Exception) {
                        emitter.onError(e)
                    }
                }
            }
        }
    }

    /**
     * The result must be an AppUpdateInfo. Only an update whose install status is DOWNLOADED is
     * completed, and all other statuses are ignored.
     */
    override fun onSuccess(result: Any) {
        (target as WelcomePageActivity).run {
            val info = result as AppUpdateInfo
            if (info.installStatus() == InstallStatus.DOWNLOADED) appUpdateManager.completeUpdate()
        }
    }

    /**
     * requestKey is not checked, so any result delivered to this listener is read. A missing or
     * null "get.grant.result" string does nothing; otherwise the string is assigned to x on a3()
     * before q() is called.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        (target as a5_2).run {
            val grant = result.getString("get.grant.result")
            if (grant != null) {
                a3().x = grant
                a3().q()
            }
        }
    }

    /**
     * Reloads the sale page list first and then the shopping cart, both through the fragment's
     * view model.
     */
    override fun onSuccess() {
        (target as ShoppingCartCheckSalePageFragment).run {
            checkSalePageViewModel.reloadSalePageList()
            checkSalePageViewModel.reloadShoppingCart()
        }
    }

    /**
     * Every constructor follows this pattern: it sets kind to a number no other constructor uses,
     * from 1 to 28, and stores its argument as target. Both fields are vals, so an instance stays
     * bound to that one object.
     */
    constructor(target: WelcomePageActivity) {
        kind = 1
        this.target = target
    }

    constructor(target: SalePageListFragment) {
        kind = 2
        this.target = target
    }

    constructor(target: TagCategoryFragment) {
        kind = 3
        this.target = target
    }

    constructor(target: BrivaNorSettingFragment) {
        kind = 6
        this.target = target
    }

    constructor(target: CouponPointExchangeListActivity) {
        kind = 9
        this.target = target
    }

    constructor(target: CouponPointAdapter) {
        kind = 10
        this.target = target
    }

    constructor(target: InfoModuleRecommendFragment) {
        kind = 11
        this.target = target
    }

    constructor(target: LoginMainActivity) {
        kind = 12
        this.target = target
    }

    constructor(target: LoginThirdPartyPhoneVerifyFragment) {
        kind = 13
        this.target = target
    }

    constructor(target: SocialSignInRegisterFragment) {
        kind = 17
        this.target = target
    }

    constructor(target: ShoppingCartDeliveryOtherOptionFragment) {
        kind = 18
        this.target = target
    }

    /**
     * Kind 19 is not read anywhere; onSuccess() casts target to this type directly.
     */
    constructor(target: ShoppingCartCheckSalePageFragment) {
        kind = 19
        this.target = target
    }

    constructor(target: O2OLocationListFragment) {
        kind = 20
        this.target = target
    }

    constructor(target: ProductPageActivity) {
        kind = 21
        this.target = target
    }

    constructor(target: PxSalePageListMainFragment) {
        kind = 23
        this.target = target
    }

    constructor(target: SelectRetailStoreFragment) {
        kind = 24
        this.target = target
    }

    /**
     * Kind 25 has no branch of its own in onSelected, so it is handled by that method's else
     * branch.
     */
    constructor(target: SearchResultFragment) {
        kind = 25
        this.target = target
    }

    /**
     * Kind 27 is handled by onConfigureTab's else branch, which reads this fragment's tabs list.
     */
    constructor(target: TraceListTabFragment) {
        kind = 27
        this.target = target
    }

    /**
     * Kind 28 goes with onFragmentResult, which casts target to this type.
     */
    constructor(target: a5_2) {
        kind = 28
        this.target = target
    }

    constructor(target: PromoteDetailViewModel) {
        kind = 7
        this.target = target
    }

    constructor(target: TabsAdapter) {
        kind = 22
        this.target = target
    }

    /**
     * Kind 5 selects the coroutine branch of subscribe(FlowableEmitter).
     */
    constructor(target: MemberBindingRepo) {
        kind = 5
        this.target = target
    }

    constructor(target: MemberZoneSettingFragmentHolder) {
        kind = 8
        this.target = target
    }

    constructor(target: LoginMainPresenter) {
        kind = 14
        this.target = target
    }

    constructor(target: LoginMainView) {
        kind = 15
        this.target = target
    }

    constructor(target: SearchFilterAdapter) {
        kind = 26
        this.target = target
    }

    constructor(target: InviteCodeRecordAdapter) {
        kind = 4
        this.target = target
    }

    /**
     * Kind 16 has no branch of its own in subscribe(FlowableEmitter), so it reaches the else
     * branch that enqueues this source's request.
     */
    constructor(target: RequestSource) {
        kind = 16
        this.target = target
    }
}
