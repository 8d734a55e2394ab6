package app.click

import android.app.Activity
import navigation.PromotionNavigator

/** The home page's store-page promotion block: a tapped sale-page item opens its promotion. */
class HomePBTStorePage20V2Handler(val viewModel: ViewModel) {

    /** Opens the promotions of the block's items from the screen that shows it. */
    class ViewModel(val activity: Activity) {
        fun openPromotion(promotionId: Int) {
            PromotionNavigator.openPromotionPage(activity, promotionId, false)
        }
    }
}
