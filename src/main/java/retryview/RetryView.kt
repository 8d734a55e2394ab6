package retryview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The error state of a page; a tap (app.ui.listeners.ClickRouter) has its [viewModel] load again. */
class RetryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun interface ViewModel {
        fun retry()
    }

    lateinit var viewModel: ViewModel
}
