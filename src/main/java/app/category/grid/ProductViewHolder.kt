package app.category.grid

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import app.listeners.ClickDispatcher
import app.salepage.list.RecommendProductAWrapper
import com.torlanix.data.model.layout.LayoutTemplateData
import image.ImageFlags
import loading.LoadingData
import productcard.ProductCardEntity

/**
 * Base class for all ViewHolders of the product grid.
 */
internal sealed class ProductViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * ViewHolder for Compose-backed product items.
     */
    class ProductLifecycleViewHolder(
        itemView: View,
        val viewModelOwner: ViewModelStoreOwner,
        val lifecycleOwner: LifecycleOwner,
    ) : ProductViewHolder<ProductCardEntity>(itemView) {
        /**
         * Null until a product is bound.
         */
        var product: ProductCardEntity? = null
    }

    /**
     * Same fields as ProductLifecycleViewHolder.
     */
    class ComposeProductHolder(
        itemView: View,
        val viewModelOwner: ViewModelStoreOwner,
        val lifecycleOwner: LifecycleOwner
    ) : ProductViewHolder<ProductCardEntity>(itemView) {

        var product: ProductCardEntity? = null
    }

    /**
     * ViewHolder for collage picture items.
     */
    class PictureViewHolder(view: View) : ProductViewHolder<LayoutTemplateData>(view) {
        companion object {
            const val ITEM_TYPE = 0
        }

        /**
         * Using a layout without this id fails when the holder is constructed.
         */
        val pic: ImageView = view.findViewById<ImageView>(R.id.pic)
        /**
         * Null until a picture item is bound.
         */
        var item: PictureItem? = null

        init {
            // Sets a global flag, so every construction turns it on again.
            ImageFlags.enabled = true
            // The listener receives both this holder and its view.
            view.setOnClickListener(ClickDispatcher(this, view))
        }
    }

    /**
     * ViewHolder without bound data.
     */
    class EmptyViewHolder(view: View) : ProductViewHolder<Any>(view)

    /**
     * ViewHolder for Recommend module B title row.
     */
    class RecommendTitleViewHolder(view: View) : ProductViewHolder<String>(view) {
        /**
         * The layout must contain recommend_b_title, or construction fails.
         */
        val title: TextView = view.findViewById<TextView>(R.id.recommend_b_title)
    }

    /**
     * ViewHolder for the sale page list count title row.
     */
    class CountViewHolder(view: View) : ProductViewHolder<LoadingData>(view) {
        /**
         * Declared var, so the bound view can be replaced after construction.
         */
        var countTitle: TextView = view.findViewById<TextView>(R.id.salepage_list_count_title)
    }

    /**
     * ViewHolder for the embedded recommendation block between product rows.
     */
    class PlaceholderViewHolder(
        view: View
    ) : ProductViewHolder<RecommendProductAWrapper>(view) {
        /**
         * Holds the same view as itemView.
         */
        val view: View = view
    }
}
