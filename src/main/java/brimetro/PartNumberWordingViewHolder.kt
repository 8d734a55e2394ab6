/*
 * Row holder for a GiftItem. When it is built, it sets the wording label from a string resource
 * filled with the stored part-number name and makes itself the row's click handler, so taps reach
 * the search adapter listener.
 */
package brimetro

import android.view.View
import android.widget.TextView
import app.core.ResourceIds
import app.core.StringRes2
import app.search.ui.SearchAdapter
import config.PrefsHelper
import searchlist.GiftItem

internal class PartNumberWordingViewHolder(view: View, private var listener: SearchAdapter.OnItemClickListener?) :
    BaseViewHolder<GiftItem>(view), View.OnClickListener {

    var item: GiftItem? = null
    var itemPosition: Int = 0

    val partNumberText: TextView = view.findViewById(ResourceIds.search_part_number)

    init {
        view.findViewById<TextView>(ResourceIds.search_part_number_wording)
            .text = view.resources.getString(
            StringRes2.search_by_part_number,
            PrefsHelper(view.context).partNumberName(),
        )
        view.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // A tap before item is assigned fails the non-null assertion; with no listener the tap
        // does nothing.
        listener?.onGiftItemClick(item!!, itemPosition)
    }
}
