/*
 * Routes LiveData changes to one of fifteen handlers, picked by an integer kind that is fixed when
 * the observer is built. Each secondary constructor pairs two objects, a target and an argument,
 * with a kind number. The matching handler casts them back to the types that constructor took, so
 * each kind number and its stored types must stay in step. The handlers toggle views, apply
 * DiffUtil results to adapters, turn settings events into dialogs, wire up a sale page's tabs and
 * sub-categories, fill a back-in-stock cache and start wallet verification. Kind 0 wraps another
 * observer so that it runs at most once per activation of its holder.
 */
package app.observers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.config.AppConfig
import app.config.StockStatus

import backinstock.BackInStockAdapter
import backinstock.BackInStockPage

import backinstockdata.SubscribeInfo

import com.google.android.exoplayer2.ui.PromptConfirmClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.custom.ScrimView
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.category.SalePageOrder
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.brivanor.alvafen.BrivaNorSettingFragment
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.product.sku.RegularOrderTimesLayout
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import com.payments91app.sdk.wallet.MemberStatus
import com.payments91app.sdk.wallet.RestrictedPageFragment
import com.payments91app.sdk.wallet.WalletEntryFragment
import com.payments91app.sdk.wallet.WalletHomeFragment
import com.payments91app.sdk.wallet.WalletPageConfig
import com.payments91app.sdk.wallet.view.SimpleToolBar

import core.CategoryTabStrategy
import core.R

import dateformat.FormattedDate

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import listupdate.DiffUpdateDispatcher
import listupdate.dispatch

import app.member.session.MainLoginViewModel

import memberinfo.MemberInfoStore

import memberservice.MemberZoneManager

import brivanor.BrivaNorEvent as BrivaNorSettingV1Event

import memberzonesetting.BrivaNorDialogListener
import memberzonesetting.OpenCardCallback
import memberzonesetting.OpenCardErrorCallback

import productcard.ProductCardEntity

import productfilter.ProductFilterAdapter

import productfilterdiff.ProductFilterDiffCallback
import productfilterdiff.ProductFilterItem

import productsku.ProductListState

import producttag.ProductTag
import producttag.ProductTagAdapter
import producttag.ProductTagDiffCallback

import pxsalepage.CategoryPagerAdapter
import pxsalepage.CategoryTabObserver
import pxsalepage.LoadSalePageTask
import pxsalepage.PlaceholderVisibilityListener
import pxsalepage.PxSalePageObserver
import pxsalepage.SubCategoryClickListener
import pxsalepage.SubCategoryTabListener

import subcategory.SubCategoryController
import subcategory.SubCategoryListView

import app.ui.helpers.KindNormalizer

import walletcore.VerificationHelper
import walletcore.VerifyCallback
import walletcore.VerifyResultCallback

/**
 * Shared LiveData observer; [kind] selects which screen's handler runs for each change.
 */
class DispatchObserver private constructor(
  val kind: Int,
  val target: Any?,
  val argument: Any?,
) : Observer<Any?> {

  /**
   * Kinds 0 to 13 go to the handler with the same number. Any other value, including the 14 set by
   * the last constructor, goes to onChanged14.
   */
  override fun onChanged(value: Any?) {
    when (kind) {
      1 -> onChanged1(value)
      2 -> onChanged2(value)
      3 -> onChanged3(value)
      4 -> onChanged4(value)
      5 -> onChanged5(value)
      6 -> onChanged6(value)
      7 -> onChanged7(value)
      8 -> onChanged8(value)
      9 -> onChanged9(value)
      10 -> onChanged10(value)
      11 -> onChanged11(value)
      12 -> onChanged12(value)
      13 -> onChanged13(value)
      0 -> onChanged0(value)
      else -> onChanged14(value)
    }
  }

  /**
   * The primary constructor is private, so a kind can only be paired with its target and argument
   * types through these constructors.
   */
  constructor(
    owner: LifecycleOwner,
    component: ProductCardComponentView,
  ) : this(1, owner, component)

  constructor(
    imageView: View,
    hintTextView: View,
  ) : this(2, imageView, hintTextView)

  constructor(
    fragment: BrivaNorSettingFragment,
    context: Context,
  ) : this(3, fragment, context)

  constructor(
    view: ForceResetPasswordFragment,
    vm: MainLoginViewModel,
  ) : this(4, view, vm)

  constructor(
    fragment: CouponSelectorFragment,
    etKeyIn: EditText,
  ) : this(5, fragment, etKeyIn)

  constructor(
    emptyView: View?,
    list: RecyclerView?,
  ) : this(6, emptyView, list)

  constructor(
    button: RegularOrderTimesLayout,
    state: ProductListState,
  ) : this(7, button, state)

  constructor(adapter: ProductFilterAdapter, updateCallback: DiffUpdateDispatcher) : this(8, adapter, updateCallback)

  constructor(
    fragment: PxSalePageListMainFragment,
    view: View,
  ) : this(9, fragment, view)

  constructor(
    adapter: ProductTagAdapter,
    listener: ((Int) -> Unit)?,
  ) : this(10, adapter, listener)

  constructor(
    fragment: BackInStockFragment,
    adapter: BackInStockAdapter,
  ) : this(11, fragment, adapter)

  constructor(
    fragment: WalletEntryFragment,
    onBackPressedCallback: OnBackPressedCallback,
  ) : this(12, fragment, onBackPressedCallback)

  constructor(
    toolbar: SimpleToolBar,
    fragment: WalletHomeFragment,
  ) : this(13, toolbar, fragment)

  /**
   * Kind 0 wraps an existing observer and uses the holder's isActive flag to gate it.
   */
  constructor(
    target: ViewModelHolder,
    observer: Observer<Any?>,
  ) : this(0, target, observer)

  constructor(
    tvOrderTimes: TextView,
    context: RestrictedPageFragment,
  ) : this(14, tvOrderTimes, context)

  /**
   * Passes the value on only while the holder is active, then clears the flag. With two emissions
   * after activation, the first reaches the wrapped observer and the second is dropped until
   * isActive is set true again.
   */
  private fun onChanged0(value: Any?) {
    val suObserver = argument as Observer<Any?>
    val singleUpdate = target as ViewModelHolder
    if (singleUpdate.isActive) {
      suObserver.onChanged(value)
      singleUpdate.isActive = false
    }
  }

  private fun onChanged1(value: Any?) {
    val lifecycleOwner = target as LifecycleOwner
    val promotionTagRv = argument as ProductCardComponentView
    val tagName = value as String?
    promotionTagRv.vm
    // The emitted value, which may be null, becomes the component's title text.
    promotionTagRv.titleView.text = tagName
  }

  private fun onChanged2(value: Any?) {
    val imageView = target as View
    val hintTextView = argument as View
    // The value must be a non-null Boolean, or this cast fails.
    val isHasInviteCode = value as Boolean
    // The image and the hint always end up in opposite states: an invite code shows the hint, and
    // no invite code shows the image.
    if (isHasInviteCode) {
      imageView.visibility = View.GONE
      hintTextView.visibility = View.VISIBLE
    } else {
      imageView.visibility = View.VISIBLE
      hintTextView.visibility = View.GONE
    }
  }

  private fun onChanged3(value: Any?) {
    val fragment = target as BrivaNorSettingFragment
    val context = argument as Context
    // A null event, and any event not listed below, returns without doing anything.
    when (val event = value) {
      null -> return
      BrivaNorSettingV1Event.ShowDismissDialogEvent -> {
        // The dismiss event closes the whole host activity, not just this fragment.
        fragment.activity?.finish()
        return
      }
      BrivaNorSettingV1Event.ShowNavigateBackEvent -> {
        with(fragment) {
          // The dialog view is inflated with no parent and the dialog cannot be cancelled, so the
          // user must press one of the two buttons. Those buttons reach the fragment through
          // BrivaNorDialogListener with codes 2 and 1.
          val v: View = LayoutInflater.from(context).inflate(R.layout.open_card_gift_dialog, null)
          v.findViewById<TextView>(R.id.open_card_msg).setText(R.string.brivanor_setting_registration_open_card_title)
          val dialog = AlertDialog.Builder(context)
            .setView(v)
            .setPositiveButton(R.string.brivanor_setting_registration_open_card_positive_btn_text, BrivaNorDialogListener(fragment, 2))
            .setNegativeButton(
              R.string.brivanor_setting_registration_open_card_negative_btn_text,
              BrivaNorDialogListener(fragment, 1)
            )
            .setCancelable(false)
            .show()
          // AlertDialog buttons exist only after show(), so the positive button's text colour is
          // set here, after the dialog is shown.
          dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
            context.resources
              .getColor(R.color.cms_color_regularBlue, null)
          )
          return
        }
      }
      is BrivaNorSettingV1Event.ShowGetOpenCardV2DialogEvent -> {
        // Passes the event's present name and type, plus a true flag, to the member zone manager,
        // with the result going to a callback bound to the fragment.
        MemberZoneManager.getInstance().getOpenCardV2(
          context,
          event.presentName,
          event.presentType,
          true,
          OpenCardCallback(fragment)
        )
      }
      is BrivaNorSettingV1Event.ShowGetOpenCardV2ErrorDialogEvent -> {
        // Error handling is handed to the member zone manager along with the event's message and a
        // fragment-bound error callback.
        MemberZoneManager.getInstance().handleOpenCardError(context, event.errorMessage, OpenCardErrorCallback(fragment))
      }
      BrivaNorSettingV1Event.ShowLoadingEvent -> {
        fragment.showLoginSuccessToast()
      }
      BrivaNorSettingV1Event.ShowRetryEvent -> {
        fragment.navigateAfterRegistration()
      }
      is BrivaNorSettingV1Event.ShowErrorDialog -> {
        // The fragment must be attached to an activity here, because its activity and fragment
        // manager are required.
        val activity = fragment.activity!!
        activity.getString(R.string.dialog_error_title)
        val message = event.message
        val listener = BrivaNorDialogListener(fragment, 0)
        val supportFragmentManager = activity.supportFragmentManager
        val errorDialog = ErrorDialogFragment()
        errorDialog.listener = listener
        val bundle = Bundle()
        // The error dialog reads its title and message from this arguments bundle. The title is
        // set empty, and dismissal reaches the fragment through listener code 0.
        bundle.putString("title", "")
        bundle.putString("message", message)
        errorDialog.arguments = bundle
        errorDialog.show(supportFragmentManager, "com.torlanix.dialog.errorDialog")
      }
      is BrivaNorSettingV1Event.ShowMessageEvent -> {
        // Shows the event's message as a long toast on the given context.
        Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
      }
      else -> {
        return
      }
    }
  }

  private fun onChanged4(value: Any?) {
    val fragment = target as ForceResetPasswordFragment
    val vm = argument as MainLoginViewModel
    // Only a literal true starts the reset flow; false or null does nothing.
    if (value == true) {
      // Account and password are copied from the presenter into the member store before the view
      // model is told the reset finished.
      MemberInfoStore.getInstance().setAccount(fragment.presenter.account)
      MemberInfoStore.getInstance().setPassword(fragment.presenter.password)
      vm.onPasswordReset()
    }
  }

  private fun onChanged5(value: Any?) {
    val fragment = target as CouponSelectorFragment
    val etKeyIn = argument as EditText
    // Every emission clears the whole field, whatever the value: delete(0, length) removes all of
    // the current text.
    etKeyIn.text.length.also {
      etKeyIn.text.delete(0, it)
    }
  }

  private fun onChanged6(value: Any?) {
    val emptyView = target as View?
    val list = argument as RecyclerView?
    if ((value as List<*>).isEmpty()) {
      emptyView?.visibility = View.VISIBLE
      list?.visibility = View.GONE
    } else {
      list?.visibility = View.VISIBLE
      emptyView?.visibility = View.GONE
    }
  }

  private fun onChanged7(value: Any?) {
    val button = target as RegularOrderTimesLayout
    val state = argument as ProductListState
    val maxTimes = value as Int?
    if (maxTimes == 0) {
      button.visibility = View.GONE
    } else {
      button.visibility = View.VISIBLE
      button.bind(
        lifecycleOwner = state.lifecycleOwner,
        maxOrderTimes = maxTimes!!,
        orderTimesNote = state.viewModel.orderTimesNote
      )
    }
  }

  /**
   * Marks the last item, diffs the adapter's current data against the new list, then swaps the
   * data and hands the update to the dispatcher.
   */
  private fun onChanged8(value: Any?) {
    val adapter = target as ProductFilterAdapter
    val updateCallback = argument as DiffUpdateDispatcher
    // With three items, only index 2 is flagged as last. The flags are written onto the incoming
    // item objects themselves.
    val newList = value as List<ProductFilterItem>
    // Only the last item is flagged as last.
    val newDataInternal = newList.mapIndexed { index, item ->
      item.isLast = index == newList.size - 1
      item
    }
    // The diff is computed while adapter.data still holds the old list, because the callback needs
    // both lists.
    val result = DiffUtil.calculateDiff(ProductFilterDiffCallback(adapter.data, newDataInternal))
    // The new list is stored before the updates are dispatched, so the adapter reports the new
    // contents when the notifications arrive.
    adapter.data = newDataInternal
    // Applying the diff is wrapped in a lambda and run through the dispatcher, not called directly
    // here.
    updateCallback.dispatch({ result.dispatchUpdatesTo(adapter) })
  }

  /**
   * The emitted value is not used. Each emission builds the category pager, tabs, sub-category
   * panel and observers again on the given view.
   */
  private fun onChanged9(value: Any?) {
    val fragment = target as PxSalePageListMainFragment
    val view = argument as View
    val viewPager = view.findViewById<ViewPager2>(R.id.viewpager_category)
    val adapter = CategoryPagerAdapter(fragment)
    val tabLayoutCategory = view.findViewById<TabLayout>(R.id.tabLayout_category)
    viewPager.adapter = adapter
    // Swiping is turned off, so pages change only through tab selection.
    viewPager.isUserInputEnabled = false

    // The mediator links each tab to a pager page, using a strategy built from the same adapter.
    TabLayoutMediator(tabLayoutCategory, viewPager, CategoryTabStrategy(adapter))
      .attach()
    val viewModel = fragment.getViewModel()
    val categoryId = fragment.getCategoryId()
    // The sort order comes from the fragment's arguments. The safe cast yields null when from()
    // does not return a SalePageOrder.
    val orderBy = SalePageOrder.from(
      fragment.arguments?.getString("com.torlanix.px.salepagelist.OrderBy")
    ) as? SalePageOrder
    val lifecycleScope = fragment.lifecycleScope
    // Starts the first sale page load in the view model's scope, passing true and null as the
    // first two task arguments.
    viewModel.viewModelScope.launch(
      block = LoadSalePageTask(true, null, viewModel, categoryId, lifecycleScope, orderBy)
        as suspend CoroutineScope.() -> Unit
    )
    // These observers use the view's lifecycle owner, so they stop receiving updates once the
    // fragment's view is destroyed.
    fragment.getViewModel().categoryTabs.observe(
      fragment.viewLifecycleOwner,
      CategoryTabObserver(fragment, viewPager, tabLayoutCategory, adapter, view)
    )
    val scrimView = view.findViewById<ScrimView>(R.id.scrim_view)
    val containerSubCategory = view.findViewById<LinearLayout>(R.id.container_sub_category)
    val placeholderSubCategory = view.findViewById<View>(R.id.placeholder_sub_category)
    // With one sub-category or none, the placeholder is hidden.
    if (fragment.getViewModel().subCategories.value.size <= 1) {
      placeholderSubCategory.visibility = View.GONE
    }
    // The last flag is true only when the app flavor equals "px", ignoring case.
    val binding = SubCategoryController(
      containerSubCategory,
      scrimView,
      SubCategoryListView(containerSubCategory.context),
      fragment.scrimOffset,
      AppConfig.getFlavor().equals("px", ignoreCase = true)
    )
    // Binding connects the controller to the sub-category LiveData before its click and toggle
    // listeners are set.
    binding.bind(fragment.getViewModel().subCategories, fragment)
    binding.categoryView.onItemClickListener = SubCategoryClickListener(fragment)
    binding.onToggleListener = PlaceholderVisibilityListener(placeholderSubCategory)
    view.findViewById<TabLayout>(R.id.tabLayout_category).addOnTabSelectedListener(
      SubCategoryTabListener(
        binding,
      )
    )
    // The scroll and refresh events are routed through the same observer class, using codes 4 and
    // 5.
    fragment.getViewModel().scrollEvent.observe(
      fragment.viewLifecycleOwner,
      PxSalePageObserver(fragment, 4)
    )
    fragment.getViewModel().refreshEvent.observe(
      fragment.viewLifecycleOwner,
      PxSalePageObserver(fragment, 5)
    )
  }

  private fun onChanged10(value: Any?) {
    val adapter = target as ProductTagAdapter
    val listener = argument as ((Int) -> Unit)?
    val newProductTags = value as List<ProductTag>
    // The diff is taken against the adapter's current items and applied before those items are
    // replaced.
    val diffResult = DiffUtil.calculateDiff(ProductTagDiffCallback(adapter.items, newProductTags))
    diffResult.dispatchUpdatesTo(adapter)
    // The listener runs only when the list size changes. It receives the index of the first
    // selected tag, or -1 if none is selected. For example, going from 3 tags to 4 with the second
    // one selected gives 1.
    if (adapter.items.size != newProductTags.size) {
      listener?.invoke(newProductTags.indexOfFirst { it.isSelected })
    }
    adapter.items = newProductTags
  }

  private fun onChanged11(value: Any?) {
    val fragment = target as BackInStockFragment
    val adapter = argument as BackInStockAdapter
    val pageInfo = value as BackInStockPage
    // Page 0 comes from a refresh, so it ends the refresh indicator. Later pages hide the
    // load-more progress, which needs the view binding to be present.
    if (pageInfo.pageIndex == 0) {
      fragment.setRefreshing(false)
    } else {
      fragment.binding!!.loadMoreProgress.visibility = View.GONE
    }
    // The submitted list always starts with the header, so an empty or null page still shows that
    // header.
    val productCardEntityList = arrayListOf<Any>()
    productCardEntityList.add(fragment.getViewModel().headerItem)
    if (!pageInfo.items.isNullOrEmpty()) {
      productCardEntityList.addAll(pageInfo.items!!)
      fragment.dataHelper.cache.productCardCache.setProductIds(pageInfo.productIds)
      val dataHelper = fragment.dataHelper
      for (item in pageInfo.items!!) {
        // Items are keyed by SKU id, or by sale page id when there is none.
        var key = item.skuId
        // For example, skuId 0 with salePageId 812 gives key 812.
        if (key == 0) {
          key = item.salePageId
        }
        val title = item.skuName
        val context = dataHelper.context
        // The subscribe text is the label string followed by the formatted date, or an empty
        // string when there is no subscribe date.
        val subscribeText = item.subscribeDate?.let {
          val formattedDate = FormattedDate(it.getTimeLong()).toString()
          context.getString(R.string.back_in_stock_management_page_subscribe_string) + formattedDate
        } ?: ""
        // The third SubscribeInfo field is true exactly when the item is not sold out.
        dataHelper.cache.subscribeInfoMap[key] = SubscribeInfo(title, subscribeText, !item.isSoldOut)
        // Each card uses the sale page id, falls back to zero when there is no suggested price,
        // and is marked with the back-in-stock alert action.
        dataHelper.cache.productCardCache.productCards[key] = ProductCardEntity(
          item.salePageId,
          item.title,
          emptyList(),
          KindNormalizer.normalize(item.picUrl),
          item.price,
          item.saleProductSuggestPrice ?: BigDecimal.ZERO,
          item.priceDisplayType,
          item.memberPrice,
          item.memberPoint,
          item.displayTags,
          item.isSoldOut,
          false,
          true,
          true,
          skuId = item.skuId,
          soldOutActionType = StockStatus.BACK_IN_STOCK_ALERT,
          pricePromotion = item.pricePromotions,
        )
      }
      // Refresh and presenter update run only after every item of the page is cached, so they read
      // the complete cache.
      dataHelper.adapter?.refresh()
      dataHelper.binder?.let {
        it.presenter.update(it.holder.model.state)
      }
    }
    // The combined list is submitted, and loading is cleared on every emission, including empty
    // pages.
    adapter.submitList(productCardEntityList)
    fragment.setLoading(false)
  }

  private fun onChanged12(value: Any?) {
    val fragment = target as WalletEntryFragment
    val onBackPressedCallback = argument as OnBackPressedCallback
    val url = value as String?
    if (url != null) {
      val verifyMembershipCard = VerifyResultCallback(fragment, onBackPressedCallback)
      val activity = fragment.requireActivity()
      val uuid = fragment.getViewModel().getUserInfo().uuid
      val verificationHelper = VerificationHelper(activity, uuid)
      // When verification is disabled, the result callback gets true right away. When it is
      // enabled but unavailable after prepare(), the callback gets false and the enabled state is
      // written back to the view model.
      if (verificationHelper.isEnabled()) {
        verificationHelper.prepare()
        if (verificationHelper.isAvailable()) {
          // Available verification runs against the URL. Its outcome reaches the result callback
          // through VerifyCallback.
          verificationHelper.verify(fragment, url, VerifyCallback(verifyMembershipCard, fragment, verificationHelper))
        } else {
          verifyMembershipCard.invoke(false)
          fragment.getViewModel().setVerificationEnabled(verificationHelper.isEnabled())
        }
      } else {
        verifyMembershipCard.invoke(true)
      }
    }
  }

  private fun onChanged13(value: Any?) {
    val toolbar = target as SimpleToolBar
    val fragment = argument as WalletHomeFragment
    val data = value as WalletPageConfig
    // The toolbar title comes from the card type id, and the page colour is pushed into the theme
    // view model's LiveData.
    toolbar.setTitle(fragment.getTitleText(data.cardTypeId))
    fragment.getThemeViewModel()
      .themeColor
      .value = data.color
  }

  private fun onChanged14(value: Any?) {
    val tvOrderTimes = target as TextView
    val context = argument as RestrictedPageFragment
    // A null status, or a status with no restriction, leaves the text unchanged.
    val ePxProduct = (value as MemberStatus?)?.restriction
    if (ePxProduct != null) {
      // The restriction count fills the description format. For example, a count of 3 is inserted
      // as 3.
      tvOrderTimes.text = String.format(
        context.getString(R.string.restricted_page_description),
        ePxProduct.count
      )
    }
  }
}
