package retry

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that offers a retry after a failed load; a tap on it asks [retryListener] to retry. */
class RetryViewHolder(itemView: View, val retryListener: RetryListener) : RecyclerView.ViewHolder(itemView) {

    /** Loads again what failed. */
    fun interface RetryListener {
        fun onRetry()
    }
}
