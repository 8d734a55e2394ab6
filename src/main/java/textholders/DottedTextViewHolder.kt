package textholders

import android.view.View
import android.widget.TextView
import com.torlanix.product.ProductItemAdapter
import textitems.DottedTextItem

/** A text row with a bullet in front. */
class DottedTextViewHolder(view: View) : ProductItemAdapter.ViewHolder<DottedTextItem>(view) {

    override fun bind(item: DottedTextItem) {
        (itemView as TextView).text = "\u2022 ${item.text}"
    }
}
