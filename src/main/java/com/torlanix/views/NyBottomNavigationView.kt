package com.torlanix.views

import android.content.Context
import android.graphics.Color
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import androidx.fragment.app.FragmentActivity
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.shopapp.ShopMainFragmentV2
import navigation.NavRouteBuilder
import com.torlanix.R
import app.routing.ShoppingCartNavigator
import api.shoppingCartItemCount
import app.config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The app's bottom navigation (home, wallet, cart, member). A layout that gives it no
 * menu gets this one. The wallet entry is not a page of its own: a tap on it goes to the
 * listener set with [setOnWalletPageClickListener] and leaves the selected tab as it is, as the
 * cart entry does, which opens the cart (ShoppingCartNavigator). The home and member entries show
 * the home page and the member zone in the main screen's content frame (a guest logs in first).
 */
class NyBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.bottomNavigationStyle,
) : BottomNavigationView(context, attrs, defStyleAttr) {

    private var walletPageClickListener: View.OnClickListener? = null

    /** The main screen's title on the home page, shown again with it. */
    private var homeTitle: CharSequence? = null

    init {
        if (menu.size() == 0) {
            inflateMenu(R.menu.bottom_navigation_menu)
        }
        labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
        setOnItemSelectedListener { item ->
            if (item.itemId == R.id.bottom_navigation_wallet) {
                walletPageClickListener?.onClick(this)
                false
            } else if (item.itemId == R.id.bottom_navigation_cart) {
                // The cart opens as a screen of its own; the selected tab stays.
                ShoppingCartNavigator(context).navigateToShoppingCart()
                false
            } else if (item.itemId == R.id.bottom_navigation_member && !LoginInterceptor().allows(context)) {
                // A guest opens the member zone's route, whose holder sends them to the login screen first.
                NavRouteBuilder.route(NyRouter.ROUTE_PREFIX + "BrivaNorFragmentEntryV3").navigate(context)
                false
            } else {
                // The home page stays under the member zone (hidden), so Home shows it again as it was.
                val pages = (context as? FragmentActivity)?.supportFragmentManager
                val home = pages?.fragments?.firstOrNull { it is ShopMainFragmentV2 }
                pages?.beginTransaction()?.apply {
                    pages.findFragmentById(R.id.content_frame)?.takeIf { it !== home }?.let(::remove)
                    val bar = (context as? androidx.appcompat.app.AppCompatActivity)?.supportActionBar
                    if (item.itemId == R.id.bottom_navigation_member) {
                        home?.takeUnless { it.isHidden }?.let { hide(it); homeTitle = bar?.title }
                        add(R.id.content_frame, BrivaNorFragmentV3())
                    } else if (home != null) {
                        show(home)
                        bar?.title = homeTitle ?: bar?.title
                    } else replace(R.id.content_frame, ShopMainFragmentV2())
                }?.commit()
                true
            }
        }
    }

    /**
     * Loads the count of the shop's cart and shows it as the cart entry's badge (none for an empty
     * cart); a failed call leaves the badge as it is.
     */
    fun refreshCartBadge(scope: CoroutineScope) = scope.launch {
        val count = runCatching { (shoppingCartItemCount(AppConfig.AppSettings.getShopId()).Data as Number).toInt() }
            .getOrElse { return@launch }
        if (count > 0) getOrCreateBadge(R.id.bottom_navigation_cart).number = count
        else removeBadge(R.id.bottom_navigation_cart)
    }

    /** [listener] gets each tap on the wallet entry; null ignores them. */
    fun setOnWalletPageClickListener(listener: View.OnClickListener?) {
        walletPageClickListener = listener
    }

    companion object {
        /** The custom-UI page of the bar changed: the bar takes its background colour (none: unchanged). */
        @JvmStatic
        fun onPageDataChanged(view: NyBottomNavigationView, data: CustomUIPageDataWrapper?) {
            data?.pageAttribute?.backgroundColor?.let { view.setBackgroundColor(Color.parseColor(it)) }
        }
    }
}
