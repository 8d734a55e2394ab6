/*
 * Animator listener that acts only when an animation starts: it makes the drop-down's content
 * layout, list and overlay visible. Its end, cancel and repeat callbacks are empty.
 */
package servicedropdown

import android.animation.Animator
import android.view.View
import com.torlanix.px.service.ServiceDropDownView

internal class ServiceDropDownOpenListener(private val dropDown: ServiceDropDownView) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        with(dropDown) {
            this.binding.contentLayout.visibility = View.VISIBLE
            this.binding.dropDownList.visibility = View.VISIBLE
            this.binding.overlay.visibility = View.VISIBLE
            // At alpha 0 the overlay is VISIBLE yet draws nothing until its alpha is raised.
            this.binding.overlay.alpha = 0f
        }
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
