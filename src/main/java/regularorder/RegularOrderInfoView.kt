package regularorder

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The regular order's info row; a tap (app.ui.listeners.ClickRouter) opens the regular order instructions. */
class RegularOrderInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
