/*
 * Each time the favourite flow emits, removes the sale page from the basket and notifies the view;
 * the emitted string is ignored.
 */
package app.promotion.detail

import kotlinx.coroutines.flow.FlowCollector

class PromoteDetailSalePageCollector(
    private val presenter: PromoteDetailPresenter,
    private val salePageId: Long,
    private val promotionId: Long,
    private val position: Int,
) : FlowCollector<String> {

	override suspend fun emit(value: String): Unit = presenter.run {
		view.getBasketLayout().removeItem(salePageId, this@PromoteDetailSalePageCollector.promotionId, position)
		view.onBasketItemRemoved(salePageId)
	}
}
