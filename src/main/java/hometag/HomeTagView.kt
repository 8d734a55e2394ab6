package hometag

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import main.MainEventListener

/**
 * The home tag, laid over the bottom of the main screen when the shop enables it. [viewFrom]
 * names the page it sits on. Each time its screen (a [MainEventListener]) resumes while the tag is
 * on it, the tag reports itself loaded and lets the screen's queued start-up dialogs go on.
 */
class HomeTagView(context: Context, val viewFrom: String) : FrameLayout(context) {

    private val resumeObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            (context as? MainEventListener)?.run {
                showLoading()
                reset()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Added while the screen is resumed, the observer gets onResume at once.
        (context as? LifecycleOwner)?.lifecycle?.addObserver(resumeObserver)
    }

    override fun onDetachedFromWindow() {
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(resumeObserver)
        super.onDetachedFromWindow()
    }
}
