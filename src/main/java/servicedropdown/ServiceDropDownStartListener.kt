/*
 * Animator listener that sets the drop-down's overlay to GONE the moment an animation starts; its
 * end, cancel and repeat callbacks do nothing.
 */
package servicedropdown

import android.animation.Animator
import android.view.View
import com.torlanix.px.service.ServiceDropDownView

internal class ServiceDropDownStartListener(private val dropDown: ServiceDropDownView) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        with(dropDown) {
            this.binding.overlay.visibility = View.GONE
        }
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
