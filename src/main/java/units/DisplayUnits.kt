package units

import android.content.res.Resources

/** Converts density-independent sizes to pixels on the device's screen. */
object DisplayUnits {

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
