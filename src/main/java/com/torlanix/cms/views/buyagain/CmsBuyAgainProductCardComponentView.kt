package com.torlanix.cms.views.buyagain

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The CMS "buy again" block: a card of products the member bought before. Taps on its products
 * are tracked with the [cardType] it is laid out as.
 */
class CmsBuyAgainProductCardComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** How the CMS lays out the card's products. */
    enum class CardType { Carousel, Grid }

    var cardType: CardType = CardType.Carousel
}
