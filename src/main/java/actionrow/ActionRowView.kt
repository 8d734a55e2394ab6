package actionrow

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A row that stands for one action; a tap (app.ui.listeners.ClickRouter) hands it to [listener]. */
class ActionRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun interface Listener {
        fun onActionClick()
    }

    lateinit var listener: Listener
}
