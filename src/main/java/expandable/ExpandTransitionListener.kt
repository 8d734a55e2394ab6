package expandable

import android.transition.Transition

/** When the expand transition of [holder] ends, asks its list to show the whole opened row. */
class ExpandTransitionListener(private val holder: ExpandableViewHolder) : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {
        holder.itemView.requestRectangleOnScreen(android.graphics.Rect(0, 0, holder.itemView.width, holder.itemView.height))
    }

    override fun onTransitionStart(transition: Transition) = Unit
    override fun onTransitionCancel(transition: Transition) = Unit
    override fun onTransitionPause(transition: Transition) = Unit
    override fun onTransitionResume(transition: Transition) = Unit
}
