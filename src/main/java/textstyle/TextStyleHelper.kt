/*
 * Bolds a text view while keeping its current typeface family.
 */
package textstyle

import android.graphics.Typeface
import android.widget.TextView

/** Small text style helpers. */
object TextStyleHelper {
    fun applyBold(textView: TextView) {
        textView.setTypeface(textView.typeface, Typeface.BOLD)
    }
}
