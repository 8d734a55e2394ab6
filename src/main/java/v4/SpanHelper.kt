package v4

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Building styled text. */
object SpanHelper {
    /** Appends [text] to [builder], styled with [span]. */
    @JvmStatic
    fun appendSpan(builder: SpannableStringBuilder, text: CharSequence, span: Any): SpannableStringBuilder {
        val start = builder.length
        builder.append(text)
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
}
