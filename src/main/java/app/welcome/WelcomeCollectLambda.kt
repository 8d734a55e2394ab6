package app.welcome

import app.ui.helpers.CollectedAsyncScope

class WelcomeCollectLambda(private val w: WelcomeViewModel) : (CollectedAsyncScope) -> Unit {
    override fun invoke(p1: CollectedAsyncScope) {
        // Adds three items to the scope in this fixed order.
        p1.add(
            PromotionSalePageItem(
                w
            )
        )
        p1.add(GiftItem(w))
        p1.add(LocationRepository(w))
    }
}
