package viewutils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** The child view with [id] of [view], looked up on first read (after it is inflated). */
fun <T : View> lazyFindChildView(view: View, id: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { view.findViewById<T>(id) }

/** The view with [id] in [fragment]'s view, looked up on first read (after onCreateView). */
fun <T : View> lazyFindFragmentView(fragment: Fragment, id: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { fragment.requireView().findViewById<T>(id) }

/** Hides the soft keyboard shown for [view]'s window. */
fun Context.hideKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}
