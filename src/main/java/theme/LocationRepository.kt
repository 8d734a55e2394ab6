/*
 * Builds a 24dp square drawable that draws the text of one string resource, centred, in a single
 * colour, sized for the screen's density.
 */
package theme

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

/** Icons drawn from the app's icon strings. */
object LocationRepository {
    /** A drawable showing the icon string [iconRes] in [color], 24dp square. */
    fun createIconDrawable(context: Context, @StringRes iconRes: Int, @ColorInt color: Int): Drawable {
        val icon = context.getString(iconRes)
        // This is 24dp in pixels, rounded down: at density 2.0 it is 48 px, and the text is then
        // 38.4 px.
        val size = (24 * context.resources.displayMetrics.density).toInt()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            textSize = size * 0.8f
            textAlign = Paint.Align.CENTER
        }
        return object : Drawable() {
            override fun draw(canvas: Canvas) {
                // Align.CENTER centres the text horizontally; subtracting half of ascent plus
                // descent (ascent is negative) lowers the baseline so the glyph is centred
                // vertically.
                canvas.drawText(icon, bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint)
            }
            /**
             * Alpha and colour filter change the shared paint, so they take effect at the next
             * draw.
             */
            override fun setAlpha(alpha: Int) { paint.alpha = alpha }
            override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
            @Deprecated("Deprecated in Java")
            override fun getOpacity() = PixelFormat.TRANSLUCENT
            override fun getIntrinsicWidth() = size
            override fun getIntrinsicHeight() = size
        }
    }
}
