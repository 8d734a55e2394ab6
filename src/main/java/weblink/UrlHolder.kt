package weblink

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row showing a link; clicks go to [urlClickListener] with the link's URL. */
class UrlHolder(itemView: View, val urlClickListener: UrlClickListener) : RecyclerView.ViewHolder(itemView) {

    /** Opens a clicked link. */
    fun interface UrlClickListener {
        fun onUrlClick(url: String)
    }
}
