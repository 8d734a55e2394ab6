/*
 * Base row holder whose subclasses override bindData, which does nothing by default, to fill the
 * row's views.
 */
package zenmetix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import memberzoneitem.BrivaNorItem as MemberZoneItem

abstract class BrivaNorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bindData(data: MemberZoneItem, position: Int) {}
}
