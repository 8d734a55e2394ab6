package display

import android.content.Context

/** Converts sizes for a context's screen. */
object DisplayUtils {

    /** [dp] density-independent pixels in whole pixels on [context]'s screen. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = DensityUtils.dpToPx(dp, context.resources.displayMetrics)
}
