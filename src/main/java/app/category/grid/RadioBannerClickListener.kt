package app.category.grid

import android.view.View
import com.torlanix.category.newcategory.RadioBannerV2
import layoutmode.CheckedMode

/**
 * Click listener for RadioBanner zone buttons.
 */
internal class RadioBannerClickListener(
    private val banner: RadioBannerV2,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(button: View) {
        // Mode 0 checks LARGE and 1 checks GRID. Any other value, negatives included, checks
        // LIST. The clicked view is ignored.
        when (mode) {
            0 -> banner.setCheckedMode(CheckedMode.LARGE)
            1 -> banner.setCheckedMode(CheckedMode.GRID)
            else -> banner.setCheckedMode(CheckedMode.LIST)
        }
    }
}
