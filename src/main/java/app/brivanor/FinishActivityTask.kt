/*
 * Callable that finishes the given activity and then applies FragmentNavigator's exit transition
 * to it, in that order.
 */
package app.brivanor

import android.app.Activity
import navigation.FragmentNavigator

internal class FinishActivityTask(
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
        FragmentNavigator.applyExitTransition(activity)
    }
}
