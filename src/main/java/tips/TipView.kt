package tips

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A tip; its close button (app.ui.listeners.ClickRouter) tells [listener]. */
class TipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var listener: TipBar.Listener? = null
}
