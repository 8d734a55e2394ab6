/*
 * Binds a promotion tab's mixed rows into a RecyclerView. Every row uses the same holder: a
 * vertical LinearLayout with a title, a price and a button. onBindViewHolder decides what to fill
 * from each item's runtime type. Clicks go to the optional listener, so taps do nothing until one
 * is set.
 */
package adapter

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import category.CouponItemData
import com.torlanix.data.model.promotion.v3.SalePage
import listitem.PromotionSalePageItem

/**
 * The rows of one promotion tab: a category picker row, product rows (title, price and an
 * add-to-basket button, disabled once added) and plain header rows.
 */
class SalePageListAdapter(private val items: List<Any>) : RecyclerView.Adapter<SalePageListAdapter.RowHolder>() {

    /** What the page does for clicks on the rows. */
    interface ItemSelectListener {
        fun onSalePageClick(data: SalePage)
        fun onCategoryClick(data: CouponItemData)
        fun onAddToBasketClick(data: PromotionSalePageItem, position: Int)
    }

    /**
     * Every click handler calls this with ?., so taps made before it is set are dropped.
     */
    var listener: ItemSelectListener? = null

    /**
     * There is one view type, so recycled holders move freely between product, category and header
     * rows.
     */
    class RowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val title = TextView(row.context)
        val price = TextView(row.context)
        val addButton = Button(row.context)

        init {
            row.orientation = LinearLayout.VERTICAL
            row.addView(title)
            row.addView(price)
            row.addView(addButton)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LinearLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        // A recycled holder keeps the last row's click listener, button and price. These are reset
        // first, or a header row could show an old product's "+" button.
        holder.row.setOnClickListener(null)
        holder.addButton.visibility = android.view.View.GONE
        holder.price.text = ""
        when (item) {
            is PromotionSalePageItem -> {
                holder.title.text = item.salePage.title.orEmpty()
                holder.price.text = item.discountedPrice.price.toPlainString()
                holder.addButton.visibility = android.view.View.VISIBLE
                holder.addButton.text = "+"
                // Once the item is added, a second tap cannot add it again until isAdded changes
                // and the row is rebound.
                holder.addButton.isEnabled = !item.isAdded
                // The position is read at click time, so it stays correct after rows above shift.
                // It is -1 (NO_POSITION) if the row was removed.
                holder.addButton.setOnClickListener { listener?.onAddToBasketClick(item, holder.bindingAdapterPosition) }
                holder.row.setOnClickListener { listener?.onSalePageClick(item.salePage) }
            }
            is yd.CategoryTabItem -> {
                val category = item.item
                // For example, name "Shoes" and count 12 show "Shoes (12)". A null category leaves
                // the title empty and makes the tap do nothing.
                holder.title.text = category?.let { "${it.name} (${it.count})" }.orEmpty()
                holder.row.setOnClickListener { category?.let { listener?.onCategoryClick(it) } }
            }
            else -> holder.title.text = ""
        }
    }
}
