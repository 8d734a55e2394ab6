package video

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.ActionClickListener

/** A video row; a click plays its video. */
class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(videoUrl: String) {
        itemView.setOnClickListener(ActionClickListener(this, videoUrl))
    }
}
