/*
 * A Play Services failure listener that discards every exception it receives.
 */
package app.routing

import com.google.android.gms.tasks.OnFailureListener

object IgnoreFailureListener: OnFailureListener {
    override fun onFailure(it: Exception) {}
}
