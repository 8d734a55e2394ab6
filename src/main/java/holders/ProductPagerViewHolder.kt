package holders

import android.view.View
import android.widget.TextView
import app.R
import com.torlanix.product.ProductItemAdapter
import items.ProductPullUpItem
import productlist.ProductFirstScreenAdapter

/**
 * The image pager row: the picture shown ("1/5"), the title and the price. Taps on the pager go
 * to the adapter's image callback, on the title to its share callback.
 */
class ProductPagerViewHolder(view: View) : ProductItemAdapter.ViewHolder<ProductPullUpItem>(view) {

    private val pagerView: TextView = view.findViewById(R.id.viewholder_product_pager_pager)
    private val titleView: TextView = view.findViewById(R.id.viewholder_product_pager_title)

    override fun bind(item: ProductPullUpItem) {
        val adapter = bindingAdapter as? ProductFirstScreenAdapter
        val count = item.imageList.size
        pagerView.text = if (count == 0) "" else "1/$count"
        pagerView.setOnClickListener { adapter?.imageClickCallback?.onImageClick(item.imageList, 0) }
        titleView.text = "${item.title}\n${item.price.toPlainString()}"
        titleView.setOnClickListener { adapter?.shareClickCallback?.onShareClick() }
        adapter?.pageChangeCallback?.onPageChanged(0)
    }
}
