package overlay

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A banner laid over a page; a tap (app.ui.listeners.ClickRouter) runs [onClick]. */
class OverlayBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var onClick: (() -> Unit)? = null
}
