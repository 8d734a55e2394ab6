package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes

/** The picture a list shows in place of its rows when it has nothing to show. */
class TorlanixEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val image = ImageView(context)

    init {
        orientation = VERTICAL
        addView(image)
    }

    /** Places the picture at the top, [dp] below the view's top edge. */
    fun setMarginTopWithGravityTop(dp: Int) {
        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        val params = image.layoutParams as LayoutParams
        params.topMargin = (dp * resources.displayMetrics.density).toInt()
        image.layoutParams = params
    }

    /** The default look: the picture centred across the width. */
    fun setDefaultStyle() {
        image.scaleType = ImageView.ScaleType.CENTER_INSIDE
        setHorizontalGravity(Gravity.CENTER_HORIZONTAL)
    }

    fun setEmptyImage(@DrawableRes resId: Int) {
        image.setImageResource(resId)
    }
}
