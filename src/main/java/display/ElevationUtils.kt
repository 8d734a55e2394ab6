package display

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Elevation levels of the app's bars and panels: [elevate] lifts a view to its level's height
 * ([DontChange] leaves it as it is).
 */
enum class ElevationUtils(val dp: Float) {
    DontChange(-1f),
    LevelZero(0f),
    LevelOne(4f);

    companion object {
        @JvmStatic
        fun elevate(view: View?, level: ElevationUtils) {
            if (view == null || level == DontChange) return
            ViewCompat.setElevation(view, level.dp * view.resources.displayMetrics.density)
        }
    }
}
