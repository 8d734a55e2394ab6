/*
 * Header view for the member card setting screen. It inflates its own layout, gives itself a white
 * background with horizontal padding, and exposes four text views from that layout for the
 * fragment to fill.
 */
package brivanor.setting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.torlanix.R
import app.ui.helpers.lazyFindChildView
import display.DensityUtils

class BrivaNorHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val locationMemberBelowText: TextView by lazyFindChildView(R.id.member_has_locationmember_below_text)
    val registrationFlowTitle: TextView by lazyFindChildView(R.id.registration_flow_text)
    val mWrittenInfoAlone: TextView by lazyFindChildView(R.id.member_writen_info_alone)
    val hasLocationMemberText: TextView by lazyFindChildView(R.id.member_has_locationmember)

    init {
        // Passing true for attachToRoot adds the inflated views as children of this
        // RelativeLayout, so the child lookups above resolve against it.
        LayoutInflater.from(context).inflate(R.layout.membercard_settingcard_header, this, true)
        setBackgroundColor(context.getColor(R.color.cms_color_white))
        // 16 dp is converted to pixels for the screen's density and applied to the left and right
        // only, with zero top and bottom padding.
        val padding = DensityUtils.dpToPx(16f, resources.displayMetrics)
        setPadding(padding, 0, padding, 0)
    }
}
