package display

import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.annotation.DimenRes
import app.core.AppContextHolder

/** Reads dimension resources as pixels. */
object DensityUtils {

    /** [dp] in whole pixels for the screen of [metrics]. */
    @JvmStatic
    fun dpToPx(dp: Float, metrics: DisplayMetrics): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()

    /** [dp] in whole pixels for the screen of [metrics]. */
    @JvmStatic
    fun dpToPx(dp: Int, metrics: DisplayMetrics): Int = dpToPx(dp.toFloat(), metrics)

    @JvmStatic
    fun dimenToPx(@DimenRes dimenRes: Int): Int =
        AppContextHolder.context.resources.getDimensionPixelSize(dimenRes)
}
