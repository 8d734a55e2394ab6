package banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A banner; a tap (app.ui.listeners.ClickRouter) goes to its [viewModel]. */
class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** What the banner shows and where its tap leads. */
    fun interface ViewModel {
        fun onBannerClick()
    }

    lateinit var viewModel: ViewModel
}
