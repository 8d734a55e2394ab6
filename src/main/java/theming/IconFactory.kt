/*
 * Builds toolbar icons as drawables that draw a string resource's text, centred and in one colour,
 * in a square sized in dp with a 24dp default.
 */
package theming

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.TypedValue

/** Builds the app's toolbar icons: the icon's text (a string resource) drawn in one colour. */
object IconFactory {

    /** The icon [textRes] drawn [sizeDp] wide (24dp when null) in [color]. */
    fun createIcon(context: Context, sizeDp: Int?, textRes: Int, color: Int): Drawable {
        // A null sizeDp means 24dp; at density 3.0 that is 72 px, rounded down, and the text size
        // becomes 57.6 px.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (sizeDp ?: 24).toFloat(), context.resources.displayMetrics).toInt()
        val text = context.getString(textRes)
        return object : Drawable() {
            // The drawable holds the paint, so setAlpha and setColorFilter affect every later
            // draw.
            private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.color = color
                textSize = size * 0.8f
                textAlign = Paint.Align.CENTER
            }

            override fun draw(canvas: Canvas) {
                // Align.CENTER centres the text horizontally; subtracting the midpoint of ascent
                // and descent centres the glyph vertically within the bounds.
                canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint)
            }

            override fun getIntrinsicWidth() = size
            override fun getIntrinsicHeight() = size
            override fun setAlpha(alpha: Int) { paint.alpha = alpha }
            override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
            @Deprecated("Deprecated in Java")
            override fun getOpacity() = PixelFormat.TRANSLUCENT
        }
    }
}
