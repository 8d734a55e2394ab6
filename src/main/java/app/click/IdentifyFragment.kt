package app.click

import androidx.fragment.app.Fragment
import navigation.PromotionNavigator

/** The page of a product's promotion-engine promotions: a tapped one opens its promotion page. */
class IdentifyFragment : Fragment() {

    val viewModel = ViewModel()

    inner class ViewModel {
        /** Opens promotion [code] of [type]; [fromShoppingCart] tells the page it came from the cart. */
        fun onPromotionClick(code: Int, type: String, fromShoppingCart: Boolean) {
            val activity = activity ?: return
            PromotionNavigator.openPromotionPage(activity, code, fromShoppingCart)
        }
    }
}
