/*
 * Singleton that tints a button's background with the theme's main colour, which it reads again on
 * each call.
 */
package q4

import android.content.res.ColorStateList
import android.widget.Button
import theme.ThemeManager

/** Paints buttons in the shop's main theme colour. */
class ButtonStyler private constructor() {

    fun applyButtonStyle(button: Button) {
        // The single-colour list applies to every button state.
        button.backgroundTintList = ColorStateList.valueOf(ThemeManager.getInstance().getMainColor())
    }

    companion object {
        private val instance = ButtonStyler()

        @JvmStatic
        fun getInstance(): ButtonStyler = instance
    }
}
