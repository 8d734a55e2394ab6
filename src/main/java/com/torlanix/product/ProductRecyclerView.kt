package com.torlanix.product

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The product page's first-screen list. It keeps its scroll offset ([computedScrollY]) and the last
 * measured height of the image pager, and tells [scrollListeners] of every scroll.
 */
class ProductRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    /** Told the new offset after each scroll. */
    fun interface OnScrollChangeListener {
        fun onScrollChanged(scrollY: Int)
    }

    /** How far the list is scrolled from its top, in pixels. */
    var computedScrollY = 0

    /** The image pager's height when it was last on screen; 0 when never measured. */
    var viewPagerCacheHeight = 0

    val scrollListeners = ArrayList<OnScrollChangeListener>()

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        computedScrollY = (computedScrollY + dy).coerceAtLeast(0)
        scrollListeners.forEach { it.onScrollChanged(computedScrollY) }
    }
}
