package storepicker

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The store picker's header row; a tap (app.ui.listeners.ClickRouter) picks no store. */
class StoreHeaderViewHolder(itemView: View, val listener: StoreSelectedListener) : RecyclerView.ViewHolder(itemView)
