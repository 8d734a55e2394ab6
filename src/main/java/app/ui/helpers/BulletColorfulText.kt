package app.ui.helpers

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.util.DisplayMetrics
import android.util.TypedValue

/** One line of a bulleted text: its [text] and whether a bullet goes before it. */
data class BulletColorfulText(val text: String, val hasBullet: Boolean)

/** Joins lines into one text, one line each, with coloured bullets where asked. */
class BulletColorfulTextFormatter {

    fun buildBulletedText(texts: List<BulletColorfulText>, bulletColor: Int, displayMetrics: DisplayMetrics): CharSequence {
        val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, displayMetrics).toInt()
        val builder = SpannableStringBuilder()
        texts.forEachIndexed { index, line ->
            val start = builder.length
            builder.append(line.text)
            if (index < texts.lastIndex) builder.append("\n")
            if (line.hasBullet) {
                builder.setSpan(BulletSpan(gap, bulletColor), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }
}
