package launcher

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import navigation.FragmentNavigator

/** Opens a fragment page with [arguments] over the screen that [navigate] is given (navigation.FragmentNavigator). */
class FragmentLauncher private constructor(private val fragmentClass: Class<out Fragment>) {

    var arguments: Bundle? = null

    /** Does nothing unless [context] is a screen. */
    fun navigate(context: Context?) {
        FragmentNavigator.create(fragmentClass).also { it.bundle = arguments }.navigate(context as? Activity)
    }

    companion object {
        @JvmStatic
        fun of(fragmentClass: Class<out Fragment>): FragmentLauncher = FragmentLauncher(fragmentClass)
    }
}
