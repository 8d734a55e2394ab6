package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The product list that switches among three layouts (large, grid, list) by the number of cells
 * a row spans, and keeps the tab bar above it.
 */
class TripleLayoutRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    /** The bar that scrolls away with the list; see [setTabBar]. */
    var tabBar: View? = null
        private set

    /** Sets the number of cells in a row of the grid layout manager. */
    fun setViewSpan(span: Int) {
        (layoutManager as? GridLayoutManager)?.spanCount = span
    }

    /** The list's first row starts below [bar], whatever its height, and scrolls under it. */
    fun setTabBar(bar: View) {
        tabBar = bar
        clipToPadding = false
        bar.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            if (paddingTop != bottom - top) post { setPadding(paddingLeft, bottom - top, paddingRight, paddingBottom) }
        }
    }
}
