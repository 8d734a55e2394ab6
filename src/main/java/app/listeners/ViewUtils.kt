package app.listeners

import android.content.Context
import android.util.TypedValue

/**
 * Unit conversions for laying out views in code.
 */
object ViewUtils {
    /** [dp] density-independent pixels as whole pixels on this screen. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
