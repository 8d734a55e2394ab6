package status

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** Shows a screen's loading or error status over its content (see [StatusUiState]). */
class StatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    companion object {
        /** Shows [state] in [view]; no state, or [StatusUiState.Hidden], hides it. */
        @JvmStatic
        fun render(view: StatusView, state: StatusUiState?) {
            when (state) {
                StatusUiState.Loading -> view.setText(com.torlanix.R.string.status_loading)
                is StatusUiState.Error -> view.text = state.message
                else -> {
                    view.visibility = View.GONE
                    return
                }
            }
            view.visibility = View.VISIBLE
        }
    }
}
