package promotiondetail

import android.content.DialogInterface
import app.promotion.detail.PromoteDetailMoveToFavJob
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import kotlinx.coroutines.launch

/**
 * A button of the basket item dialog: [kind] 0 removes the SKU from the basket, 1 moves the sale
 * page to the favourites (which also removes it).
 */
class BasketItemDialogAction(
    private val fragment: PromoteDetailFragment,
    private val salePageId: Long,
    private val skuId: Long,
    private val position: Int,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> fragment.getBasketLayout().removeItem(salePageId, skuId, position)
            else -> {
                val presenter = fragment.mPresenter
                fragment.showProgress()
                presenter.scope.launch {
                    with(PromoteDetailMoveToFavJob(true, presenter, salePageId, skuId, position)) { presenter.moveToFavorite() }
                }
            }
        }
    }
}
