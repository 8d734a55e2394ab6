package deliverycountdialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import deliverycountitem.DeliveryCountItem

/** A delivery count row; a click gives its item to [onItemClick]. */
class DeliveryCountHolder(
    itemView: View,
    val onItemClick: (DeliveryCountItem) -> Unit,
) : RecyclerView.ViewHolder(itemView)
