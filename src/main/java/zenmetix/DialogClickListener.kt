/*
 * Handles a confirmation dialog click for one of three hosts, set by which constructor was used. A
 * positive click opens app settings, confirms the promotion basket, or opens the shop map for the
 * location list. A negative click does nothing.
 */
package zenmetix

import android.content.DialogInterface
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import com.torlanix.pelsato.dotNet.CustomMapFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import navigator.FragmentNavigator
import util.AppResources

class DialogClickListener : DialogInterface.OnClickListener {
    // Selects which host the click is handled for: 0 member zone, 1 basket, otherwise location list
    private val type: Int
    /**
     * When false, every branch skips its action, so only the positive choice has an effect.
     */
    private val isClickOk: Boolean
    /**
     * Each constructor stores the host together with its matching type code, so the cast in
     * onClick matches the object that was passed in.
     */
    private val target: Any

    constructor(isClickOk: Boolean, fragment: BrivaNorFragmentV3) {
        this.type = 0
        this.isClickOk = isClickOk
        this.target = fragment
    }

    constructor(isClickOk: Boolean, basket: PromotionBasketLayout) {
        this.type = 1
        this.isClickOk = isClickOk
        this.target = basket
    }

    constructor(isClickOk: Boolean, location: O2OLocationListFragment) {
        this.type = 2
        this.isClickOk = isClickOk
        this.target = location
    }

    /**
     * The which argument is ignored. The result depends only on type and isClickOk, both fixed at
     * construction.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val menuZone = target as BrivaNorFragmentV3
                if (isClickOk) {
                    AppResources.openAppSettings(menuZone.context)
                }
            }
            1 -> {
                val basket = target as PromotionBasketLayout
                if (isClickOk) {
                    PromotionBasketLayout.confirm(basket)
                }
            }
            else -> {
                val location = target as O2OLocationListFragment
                if (isClickOk) {
                    // Passes the adapter's current shop list with the list shop type description.
                    // The map shows the shops already loaded on the list screen.
                    FragmentNavigator.navigateToShopMap(
                        location.activity,
                        location.adapter.shopList,
                        CustomMapFragment.ShopType.SHOP_TYPE_LIST.description
                    )
                }
            }
        }
    }
}
