/*
 * Sends clicks from many unrelated views through one View.OnClickListener. Each secondary
 * constructor stores a fixed action code together with a typed target and parameter. onClick
 * switches on that code, casts both values back to the types that constructor accepted, and runs
 * the matching action. Actions include forwarding to a holder's listener or callback, updating
 * adapter selection, saving a preference flag, and building routes, intents and dialogs. An
 * instance shares no state with other instances: its three properties hold everything the click
 * needs.
 */
package app.ui.listeners2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.url.ApiUrls
import channelsetting.ChannelSettingAdapter
import com.torlanix.module.promotion.ui.v1.RestrictedSalePageConfirmListener
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail
import com.torlanix.module.coupon.model.CouponData
import com.torlanix.module.login.fragments.LoginSimpleFragment
import com.torlanix.module.promotion.ui.v1.PromotionClickHandler
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.CheckoutRadioView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.StoreListType
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.RegularPurchaseView
import com.torlanix.product.RestrictedProductDialog
import app.config.AppConfig
import com.torlanix.data.model.brivanor.CountryCityEntity as CountryData
import countrylist.CountryListHolder
import countrypicker.CountrySelectListener
import countryselect.CountrySelectHolder
import category.CouponItemData
import couponproduct.CouponListHolder
import couponproduct.CouponViewHolder
import deliverycount.DeliveryCountFormatter
import deliverycount.DeliveryCountSelectListener
import deliverycountdialog.DeliveryCountDialog
import deliverycountdialog.DeliveryCountHolder
import deliverycountitem.DeliveryCountItem
import deliveryoption.DeliveryOptionHolder
import deliveryoption.DeliveryOptionWrapper
import deliverywrapper.WrapperHolder
import dialog.DialogHelper
import com.torlanix.R
import app.core.DispatchingListener
import gift.ItemClickHolder
import itemholder.ItemHolder
import navigator.AppResources
import navigator.IntentLauncher
import layout.LoginMainView
import app.locale.LocaleConfig
import navigation.FragmentNavigator
import phpcoupon.CouponItemAdapter.CouponItemHolder
import productdata.ProductDataHolder
import productdata.ProductDescHolder
import productdata.ProductNameHolder
import productmodel.ProductData
import purchase.SalePageWrapper
import route.RouteBuilder
import route.SalePageRouteBuilder
import app.core.AppContextHolder
import salepage.SalePageHolder
import registry.AppServices as ServiceImpl
import registry.ServiceRegistry
import shipping.ShippingHolder
import shipping.ShippingWeightProfileHolder
import shippingarea.ShippingAreaHolder
import shippingareadata.ShippingAreaListData
import shippingareadata.ShippingAreaWrapper
import video.VideoHolder
import weblink.UrlHolder

/**
 * Click listener shared by many views; [context] selects which action runs on click,
 * using [target] and [param] as that action's inputs.
 */
class ActionClickListener private constructor(val context: Int, val target: Any, val param: Any?) : View.OnClickListener {

    /**
     * The primary constructor is private, so these 30 constructors are the only way to build an
     * instance. They use the codes 0 through 29, each exactly once. Because each code is tied to
     * one pair of parameter types, the casts in onClick match what was stored.
     */
    constructor(target: SalePageHolder, param: SalePageShort) : this(14, target, param)

    /**
     * Code 10 dismisses the dialog before the callback runs. Any dialog the callback opens
     * therefore appears after this one is gone.
     */
    constructor(target: android.app.AlertDialog, param: () -> Unit) : this(10, target, param)

    /**
     * Code 4 wraps another listener. The wrapped listener receives the same view first, and the
     * dialog is dismissed afterwards.
     */
    constructor(target: View.OnClickListener, param: AlertDialog) : this(4, target, param)

    /**
     * Code 29 has no branch of its own in onClick and is handled by the else branch. The View only
     * supplies a Context for the message dialog.
     */
    constructor(target: View, param: LocaleConfig) : this(29, target, param)

    constructor(target: LayoutTemplateData, param: LoginMainView) : this(8, target, param)

    constructor(target: PromoteDetailFragment, param: PromotionEngineTypeEnum?) : this(11, target, param)

    constructor(target: CheckoutRadioView, param: String) : this(15, target, param)

    constructor(target: RegularPurchaseView, param: SalePageWrapper) : this(25, target, param)

    constructor(target: CouponHandler, param: CouponData) : this(0, target, param)

    constructor(target: CouponListHolder, param: CouponItemData) : this(1, target, param)

    constructor(target: CouponViewHolder, param: CouponData) : this(2, target, param)

    constructor(target: CouponItemHolder, param: PhpCouponItem) : this(3, target, param)

    constructor(target: String, param: LoginSimpleFragment) : this(7, target, param)

    constructor(target: CountryListHolder, param: CountryData) : this(5, target, param)

    constructor(target: ProductDataHolder, param: ProductData) : this(22, target, param)

    constructor(target: ProductNameHolder, param: ProductData) : this(23, target, param)

    constructor(target: ProductDescHolder, param: ProductData) : this(24, target, param)

    /**
     * Two constructors take a Function1 as their first argument. The second argument's type
     * (ItemClickHolder here, ShippingAreaWrapper below) decides which code is stored.
     */
    constructor(target: Function1<*, *>, param: ItemClickHolder) : this(12, target, param)

    constructor(target: (ShippingAreaWrapper) -> Unit, param: ShippingAreaWrapper) : this(27, target, param)

    /**
     * Code 16 reverses the usual roles: the holder is the target and the callback is the
     * parameter.
     */
    constructor(target: WrapperHolder, param: Function1<*, *>) : this(16, target, param)

    constructor(target: ChannelSettingAdapter, param: ChannelSettingDetail) : this(17, target, param)

    constructor(target: UrlHolder, param: String) : this(18, target, param)

    constructor(target: DeliveryCountHolder, param: DeliveryCountItem) : this(26, target, param)

    constructor(target: ShippingHolder, param: StoreListType) : this(20, target, param)

    constructor(target: ShippingWeightProfileHolder, param: ShippingHolder) : this(19, target, param)

    constructor(target: VideoHolder, param: String) : this(6, target, param)

    constructor(target: DeliveryOptionHolder, param: DeliveryOptionWrapper) : this(21, target, param)

    constructor(target: CountrySelectHolder, param: CountrySelectListener) : this(9, target, param)

    constructor(target: ShippingAreaHolder, param: ShippingAreaListData) : this(28, target, param)

    constructor(target: ItemHolder, param: CouponItemData) : this(13, target, param)

    /**
     * Every branch assumes that target and param still have the types its constructor accepted.
     * The else branch is reached only by code 29, the one code without its own branch.
     */
    override fun onClick(view: View) {
        when (context) {
            0 -> (target as CouponHandler).selectCoupon(param as CouponData)
            1 -> (target as CouponListHolder).listener?.onItemClick(param as CouponItemData)
            2 -> (target as CouponViewHolder).listener?.onCouponClick(param as CouponData)
            3 -> (target as CouponItemHolder).couponItemListener?.onCouponItemClick(param as PhpCouponItem)
            4 -> {
                var context = target
                var arguments = param
                context as View.OnClickListener
                arguments as AlertDialog
                // The wrapped listener runs before dismiss(). If it throws, the dialog stays open.
                context.onClick(view)
                arguments.dismiss()
            }
            5 -> {
                var context = target
                var arguments = param
                context as CountryListHolder
                arguments as CountryData
                // The country entity is passed to the holder's onCountryClick function unchanged.
                context.onCountryClick.invoke(arguments)
            }
            6 -> {
                var context = target
                var arguments = param
                context as VideoHolder
                arguments as String
                // The string parameter is handed to FragmentNavigator.openVideo, using the item
                // view's context.
                FragmentNavigator.openVideo(context.itemView.context, arguments)
            }
            7 -> {
                var context = target
                var arguments = param
                context as String
                arguments as LoginSimpleFragment
                // The string target is the route entry, built against the application-wide
                // context. Navigation uses the fragment's current activity, which is null if the
                // fragment is detached.
                RouteBuilder.routeEntry(AppContextHolder.instance, context).navigate(arguments.activity, null)
            }
            8 -> {
                var context = target
                var arguments = param
                context as LayoutTemplateData
                arguments as LoginMainView
                // With no resolver registered, the click does nothing. createAction may also
                // return null, which likewise skips execute.
                val provider = ServiceRegistry.resolver
                if (provider != null) {
                    (provider as ServiceImpl).createAction(context, AppConfig.instance.shopId())?.execute(arguments.viewContext)
                }
            }
            9 -> {
                var context = target
                var arguments = param
                context as CountrySelectHolder
                arguments as CountrySelectListener
                // If the holder has no countryProfile, the listener is not called at all.
                context.countryProfile?.let(arguments::onCountrySelected)
            }
            10 -> {
                var context = target
                var arguments = param
                context as android.app.AlertDialog
                arguments as () -> Unit
                context.dismiss()
                arguments.invoke()
            }
            11 -> {
                var context = target
                var arguments = param
                context as PromoteDetailFragment
                arguments as PromotionEngineTypeEnum?
                if (arguments != null && context.getHintDialog().visibility == View.VISIBLE) {
                    val presenter = context.mPresenter
                    // The key depends on the engine type. DiscountReachPriceWithFreeGift gives
                    // "com.torlanix.promotion.reachprice.freegift.tabhint.haveshown", and every
                    // other type gives "com.torlanix.promotion.tabhint.haveshown".
                    val key = ("com.torlanix.promotion" + (if (arguments == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift) ".reachprice.freegift" else "") + ".tabhint.haveshown")
                    // commit() writes synchronously. If preferences is null, nothing is saved, but
                    // hideTabHint still runs below.
                    presenter.repository.preferences?.edit()?.putBoolean(key, true)?.commit()
                    context.hideTabHint()
                }
            }
            12 -> {
                var context = target
                var arguments = param
                // The stored function's parameter type is erased. It is invoked with
                // arguments.data, whatever type that value has.
                context as Function1<Any?, Unit>
                arguments as ItemClickHolder
                context.invoke(arguments.data)
            }
            13 -> {
                var context = target
                var arguments = param
                context as ItemHolder
                arguments as CouponItemData
                // A holder without an itemSelectListener ignores the click.
                context.itemSelectListener?.onItemSelected(arguments)
            }
            14 -> {
                var context = target
                var arguments = param
                context as SalePageHolder
                arguments as SalePageShort
                // Without a salePageClickListener nothing happens. A listener that is not a
                // PromotionClickHandler causes a ClassCastException here.
                val listener = context.salePageClickListener
                if (listener != null) {
                    val handler = listener as PromotionClickHandler
                    if (arguments.isRestricted) {
                        // The comparison is true only when the value is exactly false. In that
                        // case a restricted page opens the confirmation dialog and returns without
                        // navigating. A true or null value falls through to direct navigation.
                        if (false == RestrictedProductDialog.restricted.value) {
                            RestrictedProductDialog.createRestrictedDialog(handler.fragment.requireContext(), RestrictedSalePageConfirmListener(handler, arguments))
                            return
                        }
                    }
                    // Unrestricted pages, and restricted ones once the flag is not false, route by
                    // SalePageId and tag the navigation with the fragment's sourceName.
                    SalePageRouteBuilder.salePage(AppContextHolder.instance, arguments.SalePageId, handler.fragment.sourceName).navigate(handler.fragment.activity, null)
                }
            }
            15 -> {
                var context = target
                var arguments = param
                context as CheckoutRadioView
                arguments as String
                // The declaration string is forwarded to declarationClickListener if one is set.
                context.declarationClickListener?.onDeclarationClick(arguments)
            }
            16 -> {
                var context = target
                var arguments = param
                context as WrapperHolder
                arguments as Function1<Long?, Unit>
                // A click on a selected holder reports 0L instead of its id. For example, an
                // unselected holder with id 42 reports 42, and once selected it reports 0.
                if (context.isSelected) {
                    arguments.invoke(0L)
                } else {
                    arguments.invoke(context.id)
                }
            }
            17 -> {
                var context = target
                var arguments = param
                context as ChannelSettingAdapter
                arguments as ChannelSettingDetail
                // The new key is stored before the callback runs, so the callback reads the
                // updated selectedChannelKey. notifyDataSetChanged then rebinds every row.
                context.selectedChannelKey = arguments.channelKey
                context.onChannelSelected.invoke(arguments)
                context.notifyDataSetChanged()
            }
            18 -> {
                var context = target
                var arguments = param
                context as UrlHolder
                arguments as String
                context.urlClickListener.onUrlClick(arguments)
            }
            19 -> {
                var context = target
                var arguments = param
                context as ShippingWeightProfileHolder
                arguments as ShippingHolder
                // The URL is built from the shop id plus the target's profileId and profileType,
                // and opened with the ShippingHolder's context.
                FragmentNavigator.openUrl(arguments.context, ApiUrls.getShippingWeightProfileUrl(AppConfig.instance.shopId(), context.profileId, context.profileType), true)
            }
            20 -> {
                var context = target
                var arguments = param
                context as ShippingHolder
                arguments as StoreListType
                val viewContext = context.context
                val bundle = Bundle()
                // The extra carries the store-list type as its int value, under the argument key
                // that the receiving screen reads.
                bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartStoreListArgumentProvider.type", arguments.value)
                val scheme = AppResources.resources.getString(R.string.scheme_shoppingcart_store_list)
                val intent = Intent("android.intent.action.VIEW")
                // The store-list scheme string is placed into IntentLauncher.URI_FORMAT to build
                // the VIEW URI.
                intent.data = Uri.parse(String.format(IntentLauncher.URI_FORMAT, scheme))
                intent.addCategory("android.intent.category.DEFAULT")
                intent.putExtras(bundle)
                // The intent is launched with the ShippingHolder's context, not the clicked view's
                // context.
                IntentLauncher(intent).launch(viewContext)
            }
            21 -> {
                var context = target
                var arguments = param
                context as DeliveryOptionHolder
                arguments as DeliveryOptionWrapper
                // The option listener must be a DispatchingListener whose target is a
                // ShoppingCartDeliveryOtherOptionFragment; otherwise the cast throws.
                val checkoutDeliveryOtherFragment = (context.optionClickListener as DispatchingListener).target as ShoppingCartDeliveryOtherOptionFragment
                for (wrapper in checkoutDeliveryOtherFragment.mAdapter.deliveryTypeList) {
                    if (wrapper.deliveryType == arguments.deliveryType) {
                        // Only wrappers of the clicked delivery type change. Within that type,
                        // only the option whose id matches is selected and the rest are cleared,
                        // while other delivery types keep their selection.
                        wrapper.option.setIsSelected(wrapper.option.id == arguments.option.id)
                    }
                }
                checkoutDeliveryOtherFragment.mAdapter.notifyDataSetChanged()
            }
            22 -> {
                var context = target
                var arguments = param
                context as ProductDataHolder
                arguments as ProductData
                val presenter = context.presenter
                // An empty title copies the text alone. For example, title "A" with text "B"
                // copies "A", a blank line, then "B".
                val text = if (arguments.title.length > 0) arguments.title + "\n\n" + arguments.text else arguments.text
                presenter.copyText(text)
            }
            23 -> {
                var context = target
                var arguments = param
                context as ProductNameHolder
                arguments as ProductData
                // Only the text is copied; the title is ignored here.
                context.presenter.copyText(arguments.text)
            }
            24 -> {
                var context = target
                var arguments = param
                context as ProductDescHolder
                arguments as ProductData
                // The whole ProductData goes to the presenter instead of being copied.
                context.presenter.onDataClick(arguments)
            }
            25 -> {
                var context = target
                var arguments = param
                context as RegularPurchaseView
                arguments as SalePageWrapper
                val context2 = context.context
                val deliveryCountFormatter = DeliveryCountFormatter()
                val checkoutCartFreightWrapper = arguments.regularOrderInfo
                val selectedMaxDeliveryCount = checkoutCartFreightWrapper.selectedMaxDeliveryCount
                // With no selected maximum, maxDeliverCount falls back to 0, and no list item is
                // checked.
                val maxDeliverCount = selectedMaxDeliveryCount?.maxDeliverCount ?: 0
                val freightAround = checkoutCartFreightWrapper.deliveryCountLimit
                // The list starts at 2 and is built only when the limit exceeds 2. For example, a
                // limit of 4 gives items 2, 3 and 4, with 3 checked if maxDeliverCount is 3. A
                // limit of 2 or less gives an empty list.
                val items: List<DeliveryCountItem> = if (freightAround > 2) {
                    (2..freightAround).map { DeliveryCountItem(it.toString(), deliveryCountFormatter.format(context2, it), it == maxDeliverCount) }
                } else {
                    emptyList()
                }
                // The select listener receives the same formatter, the wrapper and the view, so it
                // can apply the chosen count once the dialog returns.
                val selectListener = DeliveryCountSelectListener(deliveryCountFormatter, arguments, context)
                DeliveryCountDialog(context2, context2.getString(R.string.shoppingcart_regular_order_select_delivery_count), items, selectListener).show()
            }
            26 -> {
                var context = target
                var param = param
                context as DeliveryCountHolder
                param as DeliveryCountItem
                // The item is forwarded unchanged to the holder's onItemClick function.
                context.onItemClick.invoke(param)
            }
            27 -> {
                var context = target
                var arguments = param
                context as Function1<ShippingAreaWrapper, Unit>
                arguments as ShippingAreaWrapper
                // The wrapper is passed straight to the stored callback.
                context.invoke(arguments)
            }
            28 -> {
                var context = target
                var arguments = param
                context as ShippingAreaHolder
                arguments as ShippingAreaListData
                // Each click toggles the popup. A showing popup is dismissed. Otherwise the area
                // list is refilled with this data, set as the content, made visible and shown.
                if (context.popupView.isShowing()) {
                    context.popupView.dismiss()
                } else {
                    context.areaListView.setData(arguments)
                    context.popupView.setContentView(context.areaListView)
                    context.popupView.setVisibility(View.VISIBLE)
                    context.popupView.show()
                }
            }
            else -> {
                var context = target as View
                var arguments = param
                arguments as LocaleConfig
                // The message formats the pay-in-NTD detail string with the locale's currency
                // symbol and passes null as the third argument to showMessage.
                DialogHelper.showMessage(context.context, context.context.getString(R.string.shopping_cart_pay_use_ntd_detail, arguments.currencySymbol()), null)
            }
        }
    }
}
