package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.core.DeferredAction

/**
 * The add-to-cart button of a sale page. A tap tells its [listener]; without one, the tap does
 * nothing.
 */
class AddShoppingCartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    /** Told when the button is tapped. */
    fun interface Listener {
        fun onClick()
    }

    @JvmField
    var listener: Listener? = null

    fun setonAddShoppingCartListener(listener: Listener?) {
        this.listener = listener
    }

    init {
        setOnClickListener { DeferredAction(this).invoke() }
    }
}
