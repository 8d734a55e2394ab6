package app.ui.helpers

import android.view.View
import androidx.fragment.app.Fragment

/**
 * The view with [id] in this fragment's view, looked up on each read (after onCreateView), so a
 * view made again on the way back from the back stack is found.
 */
fun <T : View> Fragment.lazyFindFragmentView(id: Int): Lazy<T> = object : Lazy<T> {
    override val value: T get() = requireView().findViewById(id)
    override fun isInitialized() = view != null
}

/** The child view with [id] of this view, looked up on first read (after it is inflated). */
fun <T : View> View.lazyFindChildView(id: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }

/** The view with [id] in this activity's content, looked up on first read (after setContentView). */
fun <T : View> android.app.Activity.lazyFindActivityView(id: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }
