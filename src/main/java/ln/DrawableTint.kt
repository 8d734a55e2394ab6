package ln

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.core.AppContextHolder
import theme.ThemeManager

/** Tints drawables with a normal and a pressed colour. */
object DrawableTint {

    @JvmStatic
    fun tint(drawable: Drawable, @ColorInt color: Int, @ColorInt pressedColor: Int) {
        val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf())
        DrawableCompat.setTintList(DrawableCompat.wrap(drawable).mutate(), ColorStateList(states, intArrayOf(pressedColor, color)))
    }

    /** The drawable [resId], tinted [color] and [pressedColor] when pressed. */
    @JvmStatic
    fun getTintedDrawable(@DrawableRes resId: Int, @ColorInt color: Int, @ColorInt pressedColor: Int): Drawable {
        val drawable = DrawableCompat.wrap(ContextCompat.getDrawable(AppContextHolder.context, resId)!!).mutate()
        tint(drawable, color, pressedColor)
        return drawable
    }

    /** A button background: a rounded rectangle in the shop's main colour. */
    @JvmStatic
    fun createButtonBackground(): Drawable = GradientDrawable().apply {
        cornerRadius = 4f * AppContextHolder.context.resources.displayMetrics.density
        setColor(ThemeManager.getInstance().getMainColor())
    }
}
