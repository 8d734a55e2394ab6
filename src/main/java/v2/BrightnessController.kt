package v2

import android.app.Activity

/** Sets the screen brightness of [activity]'s window, as a web page asks (0 to 1; below 0 leaves it to the system). */
class BrightnessController(private val activity: Activity) {
    fun setBrightness(brightness: Float) {
        val window = activity.window
        window.attributes = window.attributes.apply { screenBrightness = brightness }
    }
}
