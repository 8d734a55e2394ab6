package tips

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A bar with a tip; its close button (app.ui.listeners.ClickRouter) tells the [Listener]. */
class TipBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun interface Listener {
        fun onCloseClick()
    }
}
