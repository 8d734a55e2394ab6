package app.category.grid

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A card holder of a sale-page grid (app.salepage.list.SalePageAdapter's cards). */
abstract class GridViewHolder(view: View) : RecyclerView.ViewHolder(view)
