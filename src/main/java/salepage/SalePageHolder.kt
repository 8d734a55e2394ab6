package salepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.ActionClickListener
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.module.promotion.ui.v1.PromotionClickHandler

/** A product row of a promotion's sale-page list; a click opens the product through [salePageClickListener]. */
class SalePageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** Told of product clicks; without one a click does nothing. */
    var salePageClickListener: PromotionClickHandler? = null

    /** Makes a click on the row open [salePage]. */
    fun bind(salePage: SalePageShort) {
        itemView.setOnClickListener(ActionClickListener(this, salePage))
    }
}
