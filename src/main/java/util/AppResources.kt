package util

import android.app.Activity
import android.content.Context
import navigation.FragmentNavigator

/** System pages opened for screens that hold only a Context. */
object AppResources {

    /** This app's page in the system settings (navigation.FragmentNavigator.openAppSettings), over [context]'s activity. */
    @JvmStatic
    fun openAppSettings(context: Context?) {
        (context as? Activity)?.let { FragmentNavigator.openAppSettings(it, 999) }
    }
}
