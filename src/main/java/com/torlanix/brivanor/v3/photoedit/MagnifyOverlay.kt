package com.torlanix.brivanor.v3.photoedit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

/**
 * Lies over the photo on [PhotoEditActivity] and dims it outside the centred circle that becomes
 * the member's avatar. The circle fits [targetWidth] x [targetHeight]; nothing is drawn until
 * [targetImage] shows a photo.
 */
class MagnifyOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** The image view whose photo is being framed. */
    var targetImage: ImageView? = null

    var targetWidth = 0f

    var targetHeight = 0f

    private val dimPaint = Paint().apply { color = Color.argb(153, 0, 0, 0) }
    private val hole = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (targetImage?.drawable == null || targetWidth <= 0f || targetHeight <= 0f) return
        hole.reset()
        hole.fillType = Path.FillType.EVEN_ODD
        hole.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        hole.addCircle(width / 2f, height / 2f, minOf(targetWidth, targetHeight) / 2f, Path.Direction.CW)
        canvas.drawPath(hole, dimPaint)
    }
}
