package cartheader

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The shopping cart's header; a tap (app.ui.listeners.ClickRouter) has its [viewModel] load the cart again. */
class CartHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun interface ViewModel {
        fun refresh()
    }

    lateinit var viewModel: ViewModel
}
