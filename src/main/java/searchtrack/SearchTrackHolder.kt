package searchtrack

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A search page row that links to a page; its tap routes the link. */
class SearchTrackHolder(view: View) : RecyclerView.ViewHolder(view) {
    val context = view.context
}
