package promotiondetail

import androidx.lifecycle.Observer
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import promotion.R
import td.TabState

/**
 * Observes the promotion page's presenter: [kind] 0 takes the tab state of a loaded promotion and
 * sets up the basket for its type; 1 takes whether the cart holds items that a member-tier
 * promotion may not count, and then says so.
 */
class PromoteDetailObserver(
    private val fragment: PromoteDetailFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (value as? TabState)?.let { fragment.setupBasket(it.type) }
            1 -> if (value == true) fragment.showMessageDialog(fragment.getString(R.string.promotion_member_tier_cart_message))
        }
    }
}
