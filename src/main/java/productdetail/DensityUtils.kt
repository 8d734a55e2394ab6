/*
 * Converts dp to pixels by the metrics' density: 2dp at density 2.0 gives 4px.
 */
package productdetail

import android.util.DisplayMetrics
import android.util.TypedValue

/** Converts density-independent sizes to pixels. */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Float, metrics: DisplayMetrics): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
}
