package cardview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A product item in a list; clicks on its parts (app.click2.ClickHandler) are handed to the
 * item view's own click handling.
 */
class ProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle)
