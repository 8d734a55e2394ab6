package app.ui.helpers

import android.view.View
import androidx.fragment.app.Fragment

/** The view with [id] in this fragment's view, looked up on first read (after onCreateView). */
fun <T : View> Fragment.lazyFindFragmentView(id: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<T>(id) }

/** The child view with [id] of this view, looked up on first read (after it is inflated). */
fun <T : View> View.lazyFindChildView(id: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }

/** The view with [id] in this activity's content, looked up on first read (after setContentView). */
fun <T : View> android.app.Activity.lazyFindActivityView(id: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }
