package app.search.ui

import searchlist.GiftItem
import searchlist.PromotionSalePageItem

/**
 * The search list's row listener: its part-number rows (brimetro) hand their clicks to
 * [OnItemClickListener], which the search page's adapter (search.DialogAction) is.
 */
class SearchAdapter {
    interface OnItemClickListener {
        fun onPromotionSalePageItemClick(item: PromotionSalePageItem, position: Int)
        fun onGiftItemClick(item: GiftItem, position: Int)
    }
}
