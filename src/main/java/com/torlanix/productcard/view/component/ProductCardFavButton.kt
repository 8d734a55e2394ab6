package com.torlanix.productcard.view.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A product card's favourite (heart) button; checked when the product is a favourite. */
class ProductCardFavButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    var isFavChecked: Boolean = false
        private set

    /** Sets the state, animating the change. */
    fun setChecked(checked: Boolean) {
        setCheckWithoutAnimation(checked)
        animate().scaleX(1.2f).scaleY(1.2f).withEndAction { animate().scaleX(1f).scaleY(1f) }
    }

    /** Sets the state without the toggle animation, as when a card is bound again. */
    fun setCheckWithoutAnimation(checked: Boolean) {
        isFavChecked = checked
        isSelected = checked
        alpha = if (checked) 1f else 0.5f
    }
}
