package utils

import android.app.Activity
import android.view.View

/** The view with [id] in this activity's content view, looked up on first read. */
fun <V : View> Activity.bindView(id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById<V>(id) }

/** The child view with [id] of this view, looked up on first read (after it is inflated). */
fun <V : View> View.bindView(id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById<V>(id) }
