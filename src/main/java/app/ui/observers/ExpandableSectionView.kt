package app.ui.observers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.core.TaskRunnable

/**
 * A section whose [contentView] opens and closes with a short fade. [listener] hears whether the
 * section is open after each change (posted as app.core.TaskRunnable with this view);
 * [onVisibilityChanged] hears when an observer shows or hides the content outright.
 */
class ExpandableSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Whether the section is open. */
    class State(private var expanded: Boolean) {
        fun current(): Boolean = expanded

        internal fun set(value: Boolean) {
            expanded = value
        }
    }

    val state = State(true)

    var listener: Observer<Boolean> = Observer { }

    var onVisibilityChanged: ((Boolean) -> Unit)? = null

    /** Holds the section's content. */
    val contentView: FrameLayout = FrameLayout(context)

    private var animator: ObjectAnimator? = null

    val animating: Boolean
        get() = animator?.isRunning == true

    init {
        orientation = VERTICAL
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Opens a closed section or closes an open one. */
    fun toggle() {
        cancelAnimation()
        val open = !state.current()
        state.set(open)
        contentView.visibility = View.VISIBLE
        animator = ObjectAnimator.ofFloat(contentView, View.ALPHA, if (open) 1f else 0f).apply {
            duration = 200
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!state.current()) contentView.visibility = View.GONE
                    handler?.post(TaskRunnable(this@ExpandableSectionView))
                }
            })
            start()
        }
    }

    fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }
}
