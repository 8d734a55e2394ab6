package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import kotlin.math.ceil

/**
 * Draws the icon-font glyph of string [iconCode] as a square drawable of [iconSize] px: the glyph
 * filled with [fillColor], then outlined with [outlineColor].
 */
fun getDrawableCompat(context: Context, iconCode: Int, iconSize: Float, fillColor: Int, outlineColor: Int): Drawable {
    val size = ceil(iconSize).toInt().coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.textSize = iconSize
    paint.textAlign = Paint.Align.CENTER
    val glyph = context.getString(iconCode)
    val baseline = size / 2f - (paint.descent() + paint.ascent()) / 2f
    paint.style = Paint.Style.FILL
    paint.color = fillColor
    canvas.drawText(glyph, size / 2f, baseline, paint)
    paint.style = Paint.Style.STROKE
    paint.color = outlineColor
    canvas.drawText(glyph, size / 2f, baseline, paint)
    return BitmapDrawable(context.resources, bitmap)
}
