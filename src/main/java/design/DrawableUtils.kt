package design

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

/** Builds the drawables of the app's icon-font icons. */
object DrawableUtils {

    /**
     * A state list whose enabled state draws the icon-font glyph [backgroundDrawableId] (a string
     * resource) in [stateEnable]; other states draw it at half alpha.
     */
    @JvmStatic
    fun createStateListDrawable(context: Context, @StringRes backgroundDrawableId: Int, @ColorInt stateEnable: Int): StateListDrawable {
        val glyph = context.getString(backgroundDrawableId)
        val size = context.resources.displayMetrics.density * 24
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_enabled), GlyphDrawable(glyph, stateEnable, size))
            addState(intArrayOf(), GlyphDrawable(glyph, stateEnable, size).apply { alpha = 128 })
        }
    }

    /** Draws one text glyph centred in its bounds. */
    private class GlyphDrawable(private val glyph: String, @ColorInt color: Int, private val size: Float) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            textSize = size
            textAlign = Paint.Align.CENTER
        }

        override fun draw(canvas: Canvas) {
            val y = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(glyph, bounds.exactCenterX(), y, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

        override fun getIntrinsicWidth(): Int = size.toInt()

        override fun getIntrinsicHeight(): Int = size.toInt()
    }
}
