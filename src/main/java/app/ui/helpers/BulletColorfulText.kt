package app.ui.helpers

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * One line of a bulleted text: its [text], the colour of its bullet ([bulletColor], null for the
 * list's colour) and whether a bullet goes before it ([hasBullet]). [replaceHadBulletColorfulTag]
 * drops a bullet the text already starts with.
 */
data class BulletColorfulText(
    val text: String,
    val bulletColor: Int? = null,
    val replaceHadBulletColorfulTag: Boolean = false,
    val hasBullet: Boolean = true,
)

/** Builds one text of bulleted lines from [BulletColorfulText]s. */
class BulletColorfulTextFormatter {

    fun buildBulletedText(bulletList: List<BulletColorfulText>, itemBulletColorfulCharString: Int, displayMetrics: DisplayMetrics): CharSequence {
        val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, displayMetrics).toInt()
        val builder = SpannableStringBuilder()
        bulletList.forEachIndexed { index, bullet ->
            val text = if (bullet.replaceHadBulletColorfulTag) bullet.text.removePrefix("•").trimStart() else bullet.text
            val start = builder.length
            builder.append(text)
            if (index != bulletList.lastIndex) builder.append("\n")
            if (bullet.hasBullet) {
                builder.setSpan(BulletSpan(gap, bullet.bulletColor ?: itemBulletColorfulCharString), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }
}
