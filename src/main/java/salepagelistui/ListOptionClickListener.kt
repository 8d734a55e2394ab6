package salepagelistui

import androidx.appcompat.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.text.InputType
import com.torlanix.R
import com.torlanix.category.SalePageListFragment
import com.torlanix.category.SalePageOrder
import app.core.DispatchingListener

/**
 * The filter (index 0) and sort (index 1) buttons of a category list: the filter asks for a price
 * range and applies it; the sort offers the orders and reloads the list in the one picked.
 */
class ListOptionClickListener(
    private val fragment: SalePageListFragment,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val context = fragment.context ?: return
        if (index == 0) {
            val option = fragment.filterState.filterOption
            val min = EditText(context).apply {
                inputType = InputType.TYPE_CLASS_NUMBER
                setText(option.minPrice)
            }
            val max = EditText(context).apply {
                inputType = InputType.TYPE_CLASS_NUMBER
                setText(option.maxPrice)
            }
            val form = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(min)
                addView(max)
            }
            AlertDialog.Builder(context)
                .setTitle(R.string.search_filter)
                .setView(form)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    fragment.onFilterOptionSelected(
                        option.copy(minPrice = min.text.toString(), maxPrice = max.text.toString())
                    )
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        } else {
            val orders = SalePageOrder.entries
            AlertDialog.Builder(context)
                .setItems(orders.map { context.getString(it.resourceId) }.toTypedArray()) { _, which ->
                    DispatchingListener(fragment).onSelected(orders[which])
                }
                .show()
        }
    }
}
