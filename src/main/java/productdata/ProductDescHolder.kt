package productdata

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A product's description item; a click shows it in full. */
class ProductDescHolder(itemView: View, val presenter: ProductDataPresenter) : RecyclerView.ViewHolder(itemView)
