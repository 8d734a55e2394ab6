package bj

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.TaskRunnable
import com.torlanix.R

/**
 * Shows a description (argument [ARG_DESCRIPTION]) cut to a few lines, with a "more" button that
 * opens the whole text. The button shows only when the text is cut: that is decided after layout,
 * by posting app.core.TaskRunnable with this fragment.
 */
class DescriptionFragment : Fragment() {

    private lateinit var description: TextView
    private lateinit var more: TextView

    fun descriptionView(): TextView = description

    fun moreButton(): View = more

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        description = TextView(context).apply {
            maxLines = COLLAPSED_LINES
            ellipsize = TextUtils.TruncateAt.END
            text = arguments?.getString(ARG_DESCRIPTION)
        }
        more = TextView(context).apply {
            setText(R.string.description_more)
            visibility = View.GONE
            setOnClickListener {
                description.maxLines = Int.MAX_VALUE
                visibility = View.GONE
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(description)
            addView(more)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        description.post(TaskRunnable(this))
    }

    companion object {
        const val ARG_DESCRIPTION = "description"
        private const val COLLAPSED_LINES = 3
    }
}
