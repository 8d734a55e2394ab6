/*
 * Default card observer factory: wraps the view and its context in a ProductCardViewHolder.
 */
package recommend.ui

import vj.ProductCardViewHolder

object ProductCardViewCreator : (RecommendProductCardView) -> ProductCardViewHolder {
    override fun invoke(view: RecommendProductCardView): ProductCardViewHolder {
        return ProductCardViewHolder(
            view.context,
            view,
        )
    }
}
