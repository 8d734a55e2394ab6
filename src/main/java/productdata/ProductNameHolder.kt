package productdata

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A product's name; a click copies it. */
class ProductNameHolder(itemView: View, val presenter: ProductDataPresenter) : RecyclerView.ViewHolder(itemView)
