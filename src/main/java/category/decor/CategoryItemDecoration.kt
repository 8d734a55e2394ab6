/*
 * Sets RecyclerView item offsets for category lists. In GRID mode items sit in two columns, with
 * an optional header at position 0. Other modes lay out one column. Call setMode, setSpacing,
 * setHeaderSpacing and set hasHeader before layout, because getItemOffsets reads these fields on
 * every call. Items of the recommend view types always end with zero offsets.
 */
package category.decor

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State
import app.core.AppContextHolder
import com.torlanix.R
import com.torlanix.category.CategoryMode
import com.torlanix.category.newcategory.SalePageCategoryAdapter

class CategoryItemDecoration : ItemDecoration() {
    private var spacing = 0
    private var mode: CategoryMode? = null
    @JvmField
    var hasHeader = false
    private var headerSpacing = 0
    private var fullWidth = false
    fun setMode(mode: CategoryMode) {
        this.mode = mode
    }

    /**
     * A null argument leaves the previous header spacing in place.
     */
    fun setHeaderSpacing(headerSpacing: Int?) {
        if (headerSpacing != null) {
            this.headerSpacing = headerSpacing
        }
    }

    fun setSpacing(@DimenRes spacingId: Int) {
        // The dimension is converted to pixels and truncated toward zero.
        spacing = AppContextHolder.getResources().getDimension(spacingId).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: State,
    ) {
        // This can be RecyclerView.NO_POSITION (-1) for a view that is being removed.
        val position = parent.getChildAdapterPosition(view)
        if (mode == CategoryMode.GRID) {
            if (hasHeader && parent.getChildAdapterPosition(view) == 0) { // header
                outRect.left = if (fullWidth) spacing else 0
                outRect.right = if (fullWidth) spacing else 0
                outRect.bottom = 0
                outRect.top = headerSpacing
            } else {
                // The first two grid items form the top row, shifted by one when a header occupies
                // position 0.
                val isMultiStart = (hasHeader && position == 1) || (!hasHeader && position == 0)
                val isMultiSecond = (hasHeader && position == 2) || (!hasHeader && position == 1)
                if (isMultiStart || isMultiSecond) {
                    // first grid row: the header already carries the header spacing
                    if (hasHeader) {
                        outRect.top = spacing
                    } else {
                        // With no header, the top row also carries the header spacing.
                        outRect.top = headerSpacing + spacing
                    }
                } else {
                    outRect.top = 0
                }
                // Parity picks the column, offset by one when there is a header. With spacing 16
                // and no header, position 0 gets left 16 and right 8, and position 1 gets left 8
                // and right 16. The gap between the columns is therefore 16, the same as the outer
                // edges.
                if (if (hasHeader) (position % 2 == 0) else (position % 2 != 0)) {
                    outRect.left = spacing / 2
                    outRect.right = spacing
                } else {
                    outRect.left = spacing
                    outRect.right = spacing / 2
                }
                outRect.bottom = spacing
            }
        } else {
            // Only the first item gets a top offset; later items are separated by bottom offsets
            // alone.
            if (position == 0) {
                outRect.top = if (hasHeader) headerSpacing else headerSpacing + spacing
            }
            outRect.bottom = spacing
            if (mode == CategoryMode.LARGE || mode == CategoryMode.LIST) {
                // LARGE and LIST use fixed margin dimensions instead of spacing for the sides.
                val leftSpace =
                    AppContextHolder.getResources().getDimensionPixelSize(R.dimen.small_margin_left)
                val rightSpace =
                    AppContextHolder.getResources().getDimensionPixelSize(R.dimen.small_margin_right)
                if (position == 0 && hasHeader) {
                    outRect.left = if (fullWidth) leftSpace else 0
                    outRect.right = if (fullWidth) rightSpace else 0
                } else {
                    outRect.left = leftSpace
                    outRect.right = rightSpace
                }
            } else {
                outRect.left = spacing
                outRect.right = spacing
            }
        }
        val viewType = parent.adapter?.getItemViewType(position)
        if (position != RecyclerView.NO_POSITION) {
            // These view types override every offset set above, but only for a valid position.
            if (viewType == SalePageCategoryAdapter.ViewType.RECOMMEND_A.id ||
                viewType == SalePageCategoryAdapter.ViewType.RECOMMEND_B_HEADER.id ||
                viewType == SalePageCategoryAdapter.ViewType.RECOMMEND_B_LOADING.id
            ) {
                outRect.left = 0
                outRect.right = 0
                outRect.top = 0
                outRect.bottom = 0
            }
        }
    }
}
