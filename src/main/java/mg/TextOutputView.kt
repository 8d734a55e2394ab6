package mg

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import app.core.TaskRunnable

/**
 * A scrolling panel of plain text output, such as a debug log. New text is shown from its end:
 * setting [text] posts [update], which scrolls there once the text has been laid out.
 */
class TextOutputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ScrollView(context, attrs) {

    private val textView = TextView(context).apply { setTextIsSelectable(true) }

    init {
        addView(textView)
    }

    /** The text shown. */
    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
            post(TaskRunnable(this))
        }

    companion object {
        /** Scrolls [view] to the end of its text. */
        @JvmStatic
        fun update(view: TextOutputView) {
            view.fullScroll(View.FOCUS_DOWN)
        }
    }
}
