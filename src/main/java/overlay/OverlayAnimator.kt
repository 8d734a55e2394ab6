package overlay

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A view laid over a page that plays [animator]; a tap (app.ui.listeners.ClickRouter) plays it again unless it runs. */
class OverlayAnimator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var animator: Animator? = null

    fun startAnimation() {
        animator?.start()
    }
}
