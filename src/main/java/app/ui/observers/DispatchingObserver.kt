/*
 * Routes each value emitted to one Observer instance into one of nineteen kinds of UI target,
 * chosen by an integer tag that is fixed when the instance is built. Each public constructor pairs
 * one target type with one tag. onChanged switches on that tag, casts both the target and the
 * incoming value to the types the tag expects, and applies the value. Depending on the tag, it
 * shows or hides a section, routes a barcode scan, fills a category list, builds sidebar or top
 * bar sections, renders status, themes wallet screens, shows error dialogs, calls a string
 * callback, or sets a switch. No state is kept here beyond the pair itself, and a value of the
 * wrong type for the tag throws ClassCastException.
 */
package app.ui.observers

import android.graphics.Color
import android.graphics.PorterDuff
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.click.ClickDispatcher
import com.torlanix.base.router.args.ScanResultActivityArgs
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.nineyirouter.exception.InitException
import com.torlanix.scan.BarcodeScannerActivity
import com.torlanix.search.result.filter.SearchFilterCategoryFragment
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView
import com.torlanix.views.CustomUITopBarView
import com.torlanix.views.NyBottomNavigationView
import com.payments91app.sdk.wallet.ActionButtonScreen
import com.payments91app.sdk.wallet.ComposeThemeScreen
import com.payments91app.sdk.wallet.IconActionScreen
import com.payments91app.sdk.wallet.IconStatusScreen
import com.payments91app.sdk.wallet.IxlaVoDialog
import com.payments91app.sdk.wallet.SingleActionScreen
import com.payments91app.sdk.wallet.ThemedButtonScreen
import com.payments91app.sdk.wallet.TokenErrorCode
import com.payments91app.sdk.wallet.TwoButtonScreen
import com.payments91app.sdk.wallet.WalletErrorHostFragment
import com.payments91app.sdk.wallet.WalletErrorType
import com.payments91app.sdk.wallet.WalletTheme
import com.payments91app.sdk.wallet.WalletUrlParser
import app.config.AppConfig
import core.R
import app.core.TaskRunnable
import customui.SectionViewFactory
import category.CouponItemData
import navigation.NavigationTarget
import productscan.ScanResult
import routeargs.ScanResultArgsConfig
import routeconfig.DefaultRouteConfig
import com.torlanix.nineyirouter.NyRouter
import search.result.CategoryFilterData
import status.StatusUiState
import status.StatusView
import walletui.DialogHelper
import walletui.R as WalletR
import walletui.SystemErrorDialogAction
import walletui.ThemeColors
import walletui.TokenErrorDialogAction
import java.util.ArrayList

/**
 * The primary constructor is private, so a kind can only come from a typed constructor below, and
 * the cast in onChanged for that kind always matches the target's class.
 */
class DispatchingObserver private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : androidx.lifecycle.Observer<Any?> {

    /**
     * Kotlin picks the most specific overload from the argument's static type at compile time, so
     * the declared type of the argument, not its runtime class, decides which tag an instance
     * gets.
     */
    constructor(target: StatusView) : this(4, target)

    constructor(target: ExpandableSectionView) : this(0, target)

    /**
     * The string callback gets tag 9; its generic parameter is erased at runtime, so only the
     * Function1 shape is checked when it is cast back.
     */
    constructor(target: kotlin.jvm.functions.Function1<String, Unit>) : this(9, target)

    constructor(target: ComposeThemeScreen) : this(16, target)

    constructor(target: ActionButtonScreen) : this(12, target)

    constructor(target: IconActionScreen) : this(10, target)

    constructor(target: TwoButtonScreen) : this(11, target)

    constructor(target: WalletErrorHostFragment) : this(14, target)

    constructor(target: SingleActionScreen) : this(15, target)

    /**
     * SwitchCompat gets tag 18, which has no explicit branch and is handled by the else branch of
     * onChanged.
     */
    constructor(target: SwitchCompat) : this(18, target)

    constructor(target: ThemedButtonScreen) : this(17, target)

    constructor(target: IconStatusScreen) : this(13, target)

    constructor(target: NyBottomNavigationView) : this(6, target)

    /**
     * Any Fragment whose static type matches no more specific constructor lands here with tag 8
     * and is used only to show token error dialogs.
     */
    constructor(target: androidx.fragment.app.Fragment) : this(8, target)

    constructor(target: IxlaVoDialog) : this(7, target)

    constructor(target: SearchFilterCategoryFragment) : this(2, target)

    constructor(target: FrequentlyUsedView)  : this(3, target)

    constructor(target: BarcodeScannerActivity)  : this(1, target)

    constructor(target: CustomUITopBarView)  : this(5, target)

    /**
     * Called with each new value. Nullable values are ignored per branch, except in the kind 0, 2,
     * 4 and 6 branches, which cast or pass the value on as they receive it.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val view = target as ExpandableSectionView
                val categoryIds = value as List<*>
                // A running animation is cancelled before a new TaskRunnable is posted, so the
                // posted task runs on the view's handler after this call returns rather than
                // alongside the old animation.
                if (view.animating) view.cancelAnimation()
                view.handler.post(TaskRunnable(view))
                // Because && binds tighter than ||, the content is hidden when the list is empty,
                // or when it has one item and the configured unit equals "px" ignoring case. For
                // example, one id with "PX" hides it, one id with "dp" shows it, and zero ids
                // always hide it.
                if (categoryIds.size <= 1 && AppConfig.instance.unit.equals("px", true) || categoryIds.isEmpty()) {
                    view.contentView.visibility = android.view.View.GONE
                    view.onVisibilityChanged?.invoke(false)
                } else {
                    view.contentView.visibility = android.view.View.VISIBLE
                    view.onVisibilityChanged?.invoke(true)
                }
            }
            1 -> {
                val activity = target as BarcodeScannerActivity
                val result = value as ScanResult?
                if (result == null) return
                // A null result returns early. Barcodes route to the scan result screen, URLs are
                // opened or rejected, Empty is treated as unsupported, and any other subtype is
                // ignored.
                if (result is ScanResult.Barcode) {
                    val args = ScanResultActivityArgs(result.barcode)
                    // Navigation needs the router to be initialised first; otherwise the scan
                    // fails here with InitException instead of navigating.
                    if (!NyRouter.isInitialized) {
                        throw InitException("NyRouter::Init::Invoke init(context) first!")
                    }
                    // The singleton is created lazily under a lock on the class, so concurrent
                    // callers share one instance.
                    val router = synchronized(NyRouter::class.java) {
                        if (NyRouter.instance == null) {
                            NyRouter.instance = NyRouter()
                        }
                        NyRouter.instance as NyRouter
                    }
                    // The route is built by name, the scanned barcode args and then the default
                    // config are attached, and navigation starts from the scanning activity.
                    val meta = NyRouter.buildRoute(router, "com.torlanix.base.router.args.ScanResultActivity")
                    meta.addConfig(ScanResultArgsConfig(args))
                    meta.addConfig(DefaultRouteConfig.INSTANCE)
                    meta.navigate(activity, null)
                } else if (result is ScanResult.UrlResult) {
                    // All three checks must pass: the open-URL feature, the in-app browser setting
                    // and a URL the wallet parser recognises. Because && short-circuits, the
                    // parser runs only when both flags are on.
                    val isAllowedUrl = AppConfig.instance.settings.current.features.isOpenUrlEnabled() &&
                        AppConfig.instance.isInAppBrowserEnabled() &&
                        WalletUrlParser.Companion.parseSupportedUrl(result.url) != null
                    if (isAllowedUrl) {
                        activity.navigator.value.navigate(NavigationTarget.Web(result.url))
                    } else {
                        activity.handleUnsupportedResult()
                    }
                } else if (result is ScanResult.Empty) {
                    activity.handleUnsupportedResult()
                }
            }
            2 -> {
                val fragment = target as SearchFilterCategoryFragment
                val pair = value as CategoryFilterData
                val list = fragment.adapter.value
                // An "all" entry with id 0 and the total count is prepended. For example,
                // categories A(5) and B(7) with total 12 give the list All(12), A, B.
                val allCategory = listOf(CouponItemData(0, fragment.resources.getString(R.string.search_filter_category_all), pair.totalCount, emptyList()))
                // With no selected category the id falls back to 0, which selects the prepended
                // "all" entry.
                list.update(allCategory + pair.categories, (fragment.viewModel.value.filterState.value.selectedCategoryId ?: 0))
            }
            3 -> {
                val view = target as FrequentlyUsedView
                val dataWrapper = value as CustomUIPageDataWrapper?
                if (dataWrapper != null) {
                    // Existing children are cleared first so repeated emissions rebuild the row
                    // instead of appending to it.
                    view.removeAllViews()
                    val bgColor = dataWrapper.pageAttribute?.backgroundColor
                    if (bgColor != null) {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse.
                        view.setBackgroundColor(android.graphics.Color.parseColor(bgColor))
                    }
                    // Each section gets width 0 with weight 1, so all sections share the row width
                    // equally. Each one gets a ClickDispatcher that holds the view and its
                    // section.
                    dataWrapper.sections.forEach { section ->
                        view.addView(
                            SectionViewFactory(view.context).createView(section)?.also { item ->
                                item.setOnClickListener(ClickDispatcher(view, section))
                            },
                            android.widget.LinearLayout.LayoutParams(0, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        )
                    }
                }
            }
            // Rendering is delegated to StatusView.render with the possibly null state.
            4 -> StatusView.render(target as StatusView, value as StatusUiState?)
            5 -> {
                val view = target as CustomUITopBarView
                val dataWrapper = value as CustomUIPageDataWrapper?
                if (dataWrapper != null) {
                    val left = ArrayList<CustomUISectionWrapper>()
                    val right = ArrayList<CustomUISectionWrapper>()
                    val center = ArrayList<CustomUISectionWrapper>()
                    val all = dataWrapper.sections
                    // Each id in a slot list maps to the last section with that id, and ids with
                    // no match are dropped. For example, sections s1(a) and s2(a) with left [a, x]
                    // give left = [s2]. A null layout structure leaves all three lists empty.
                    dataWrapper.layoutStructure?.left?.mapNotNull { id -> all.lastOrNull { it.sectionBaseInfo.sectionId == id } }?.let { left.addAll(it) }
                    dataWrapper.layoutStructure?.right?.mapNotNull { id -> all.lastOrNull { it.sectionBaseInfo.sectionId == id } }?.let { right.addAll(it) }
                    dataWrapper.layoutStructure?.center?.mapNotNull { id -> all.lastOrNull { it.sectionBaseInfo.sectionId == id } }?.let { center.addAll(it) }
                    // Each container receives its own list, in the order of the ids in the layout
                    // structure.
                    view.addSections(view.leftContainer, left)
                    view.addSections(view.rightContainer, right)
                    view.addSections(view.centerContainer, center)
                }
            }
            // Handling of page data, including null, is delegated to
            // NyBottomNavigationView.onPageDataChanged.
            6 -> NyBottomNavigationView.onPageDataChanged(target as NyBottomNavigationView, value as CustomUIPageDataWrapper?)
            7 -> {
                val dialog = target as IxlaVoDialog
                val style = value as WalletTheme?
                if (style != null) {
                    // The button background is tinted with the primary color, and its label takes
                    // the theme's text color.
                    androidx.core.graphics.drawable.DrawableCompat.setTint(dialog.actionButton().getBackground(), android.graphics.Color.parseColor(style.colors.primaryColor))
                    dialog.actionButton().setTextColor(android.graphics.Color.parseColor(style.colors.textColor))
                }
            }
            8 -> {
                val fragment = target as androidx.fragment.app.Fragment
                val state = value as TokenErrorCode?
                if (state != null) {
                    // The when is exhaustive over the three token codes, each mapped to a wallet
                    // string resource for the dialog message.
                    val errorId = when (state) {
                        TokenErrorCode.TokenUnauthorized -> WalletR.string.error_dialog_system_description
                        TokenErrorCode.TokenAbandoned -> WalletR.string.error_token_abandoned
                        TokenErrorCode.DuplicatedLoginDetected -> WalletR.string.dialog_duplicated_detected_desc
                    }
                    // The dialog is shown on the fragment's activity with the mapped message and a
                    // TokenErrorDialogAction that carries the code. requireActivity throws if the
                    // fragment is not attached.
                    DialogHelper.showMessageDialog(fragment.requireActivity(), null, fragment.getString(errorId), null, TokenErrorDialogAction(state), 5)
                }
            }
            9 -> {
                // A null string is skipped, so the callback only ever receives non-null values.
                val structValue = value as String?
                if (structValue != null) {
                    @Suppress("UNCHECKED_CAST")
                    val action = target as kotlin.jvm.functions.Function1<String, Unit>
                    action(structValue)
                }
            }
            10 -> {
                val dialog = target as IconActionScreen
                val style = value as WalletTheme?
                if (style != null) {
                    val color = android.graphics.Color.parseColor(style.colors.primaryColor)
                    androidx.core.graphics.drawable.DrawableCompat.setTint(dialog.actionButton().getBackground(), color)
                    // SRC_IN keeps the icon's alpha but replaces its colors with the primary
                    // color, so the icon shape is tinted solid.
                    dialog.iconView().setColorFilter(android.graphics.PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
                    dialog.actionButton().setTextColor(android.graphics.Color.parseColor(style.colors.textColor))
                }
            }
            11 -> {
                val dialog = target as TwoButtonScreen
                val style = value as WalletTheme?
                if (style != null) {
                    // The primary color is parsed once and reused for the primary button tint and
                    // for both the text and the tint of the secondary button.
                    val color = android.graphics.Color.parseColor(style.colors.primaryColor)
                    androidx.core.graphics.drawable.DrawableCompat.setTint(dialog.primaryButton().getBackground(), color)
                    dialog.primaryButton().setTextColor(android.graphics.Color.parseColor(style.colors.textColor))
                    dialog.secondaryButton().setTextColor(color)
                    androidx.core.graphics.drawable.DrawableCompat.setTint(dialog.secondaryButton().getBackground(), color)
                }
            }
            12 -> {
                val dialog = target as ActionButtonScreen
                val style = value as WalletTheme?
                if (style != null) {
                    androidx.core.graphics.drawable.DrawableCompat.setTint(dialog.actionButton().getBackground(), android.graphics.Color.parseColor(style.colors.primaryColor))
                    dialog.actionButton().setTextColor(android.graphics.Color.parseColor(style.colors.textColor))
                }
            }
            13 -> {
                val dialog = target as IconStatusScreen
                val style = value as WalletTheme?
                if (style != null) {
                    val color = android.graphics.Color.parseColor(style.colors.primaryColor)
                    androidx.core.graphics.drawable.DrawableCompat.setTint(dialog.actionButton().getBackground(), color)
                    dialog.iconView().setColorFilter(android.graphics.PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
                    dialog.actionButton().setTextColor(android.graphics.Color.parseColor(style.colors.textColor))
                }
            }
            14 -> {
                val fragment = target as WalletErrorHostFragment
                val state = value as WalletErrorType?
                if (state != null) {
                    // Only SystemFatalError opens a dialog; every other error type is ignored by
                    // this observer.
                    when(state) {
                        WalletErrorType.SystemFatalError -> DialogHelper.showMessageDialog(fragment.requireActivity(), null, fragment.getString(WalletR.string.error_dialog_system_description), null, SystemErrorDialogAction.INSTANCE, 5)
                        else -> { /* Do nothing */ }
                    }
                }
            }
            15 -> {
                val dialog = target as SingleActionScreen
                val style = value as WalletTheme?
                if (style != null) {
                    val color = Color.parseColor(style.colors.primaryColor)
                    DrawableCompat.setTint(dialog.actionButton().getBackground(), color)
                    dialog.actionButton().setTextColor(Color.parseColor(style.colors.textColor))
                }
            }
            16 -> {
                val view = target as ComposeThemeScreen
                val style = value as WalletTheme?
                if (style != null) {
                    // A new ThemeColors built from the primary, text and secondary colors replaces
                    // the holder's whole value, so readers of themeColors see one combined update.
                    view.themeColors.value = ThemeColors(
                        Color.parseColor(style.colors.primaryColor),
                        Color.parseColor(style.colors.textColor),
                        Color.parseColor(style.colors.secondaryColor)
                    )
                }
            }
            17 -> {
                val dialog = target as ThemedButtonScreen
                val style = value as WalletTheme?
                if (style != null) {
                    androidx.core.graphics.drawable.DrawableCompat.setTint(dialog.actionButton().getBackground(), android.graphics.Color.parseColor(style.colors.primaryColor))
                    dialog.actionButton().setTextColor(android.graphics.Color.parseColor(style.colors.textColor))
                }
            }
            else -> {
                // This branch handles tag 18 and any other tag. A null value leaves the switch
                // unchanged, and the target is cast only after the null check, so a null value
                // never reaches that cast. Setting isChecked to a different state notifies the
                // switch's checked-change listener if one is set.
                val checked = value as Boolean?
                if (checked != null) {
                    val switchView = target as androidx.appcompat.widget.SwitchCompat
                    switchView.isChecked = checked
                }
            }
        }
    }
}
