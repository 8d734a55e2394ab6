package holders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.product.ProductItemAdapter
import items.BoardModuleItem

/** The staff board banners, one a line; a tap hands the banner (as the view's tag) to the item's listener. */
class BoardModuleViewHolder(view: View) : ProductItemAdapter.ViewHolder<BoardModuleItem>(view) {

    override fun bind(item: BoardModuleItem) {
        val layout = itemView as LinearLayout
        layout.removeAllViews()
        item.banners.orEmpty().forEach { banner ->
            layout.addView(TextView(layout.context).apply {
                text = banner.linkUrl
                tag = banner
                setOnClickListener(item.clickListener)
            })
        }
    }
}
