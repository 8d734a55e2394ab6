package cyletix

import android.content.Context
import app.resources.R
import giftmodel.GiftSelectorState

/** The gift selector's data: the gift promotion's groups as the selector first shows them, and its alarm texts. */
class GiftPromotionRepository(
    val context: Context,
    val giftSelectorState: GiftSelectorState,
) {
    /** The alarm shown when a group already holds all the gifts its rule allows. */
    fun getPromotionLimitMessage(): String = context.getString(R.string.shopping_cart_promotion_gift_selector_alarm_limit)
}
