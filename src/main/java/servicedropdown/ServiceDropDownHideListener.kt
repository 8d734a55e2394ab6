/*
 * Animator listener that acts only when an animation ends: it sets the drop-down's content layout
 * and list to GONE, then runs the optional onEnd callback.
 */
package servicedropdown

import android.animation.Animator
import android.view.View
import com.torlanix.px.service.ServiceDropDownView

internal class ServiceDropDownHideListener(
    private val dropDown: ServiceDropDownView,
    private val onEnd: (() -> Unit)?,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        with(dropDown) {
            this.binding.contentLayout.visibility = View.GONE
            this.binding.dropDownList.visibility = View.GONE
        }
        // Runs after both views are GONE; a null callback is skipped.
        onEnd?.invoke()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
