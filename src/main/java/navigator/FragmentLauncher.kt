package navigator

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Puts [fragment] into the container [containerId] of a screen, in place of what it shows.
 */
class FragmentLauncher {
    @JvmField
    var fragment: Fragment? = null

    @JvmField
    @IdRes
    var containerId: Int = 0

    /** Does nothing while no fragment is set. */
    fun launch(activity: FragmentActivity) {
        val target = fragment ?: return
        activity.supportFragmentManager
            .beginTransaction()
            .replace(containerId, target)
            .commit()
    }
}
