package brivanor.setting

import android.annotation.SuppressLint
import android.view.View

/** Touch handling for the member-data cover: it swallows every touch so the form under it cannot be used. */
object PromotionSalePageItem {
    @SuppressLint("ClickableViewAccessibility")
    val touchListener = View.OnTouchListener { _, _ -> true }
}
