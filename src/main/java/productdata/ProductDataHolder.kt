package productdata

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** An info item (title and text) of a product; a click copies both. */
class ProductDataHolder(itemView: View, val presenter: ProductDataPresenter) : RecyclerView.ViewHolder(itemView)
