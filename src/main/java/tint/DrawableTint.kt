package tint

import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.core.graphics.drawable.DrawableCompat
import theme.ThemeKeys
import theme.ThemeManager

/** Tints the search bar's icons in the toolbar icon colour. */
object DrawableTint {
    @ColorInt
    fun tintColor(): Int = ThemeManager.getInstance().resolveColor(ThemeKeys.navigationIconColor())

    /** Tints the icon of the image view [id] inside [parent], if it has one. */
    fun tintIcon(parent: View, @IdRes id: Int) {
        val drawable = parent.findViewById<ImageView>(id)?.drawable ?: return
        DrawableCompat.setTint(DrawableCompat.wrap(drawable), tintColor())
    }
}
