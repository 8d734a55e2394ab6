package com.torlanix.product

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the rows of a [ProductItemAdapter] by the margin each row was added with. */
class ProductItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? ProductItemAdapter ?: return
        val margin = adapter.margins.getOrNull(parent.getChildAdapterPosition(view)) ?: return
        outRect.set(margin.left, margin.top, margin.right, 0)
    }
}
