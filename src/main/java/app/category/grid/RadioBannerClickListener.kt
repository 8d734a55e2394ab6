package app.category.grid

import android.view.View
import com.torlanix.category.newcategory.RadioBannerV2
import radiobanner.CheckedMode

/**
 * Click listener for RadioBanner zone buttons.
 */
internal class RadioBannerClickListener(
    private val banner: RadioBannerV2,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(button: View) {
        // Mode 0 checks FIRST and 1 checks SECOND. Any other value, negatives included, checks
        // THIRD. The clicked view is ignored.
        when (mode) {
            0 -> banner.setCheckedMode(CheckedMode.FIRST)
            1 -> banner.setCheckedMode(CheckedMode.SECOND)
            else -> banner.setCheckedMode(CheckedMode.THIRD)
        }
    }
}
