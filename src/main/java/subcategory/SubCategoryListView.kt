/*
 * Draws the PX sub-category drop-down as a vertical column of text rows, marking the chosen row
 * selected.
 */
package subcategory

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import pxsalepage.PxCategory

/** The drop-down list of sub-categories; a tapped row goes to [onItemClickListener] with its position. */
class SubCategoryListView(context: Context) : LinearLayout(context) {

    var onItemClickListener: ((Int) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setItems(items: List<PxCategory>, selected: Int) {
        // Rows are rebuilt on each call, so repeated calls never stack duplicates.
        removeAllViews()
        items.forEachIndexed { index, item ->
            addView(TextView(context).apply {
                text = item.name
                // A selected value outside the list, such as -1, marks no row.
                isSelected = index == selected
                setOnClickListener { onItemClickListener?.invoke(index) }
            })
        }
    }
}
