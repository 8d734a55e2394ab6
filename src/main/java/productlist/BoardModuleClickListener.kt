package productlist

import android.view.View
import staffboard.StaffBoardRelatedWork
import navigation.FragmentNavigator
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** A staff board banner was tapped: its link is opened. */
class BoardModuleClickListener(private val fragment: ProductFirstScreenFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val banner = v?.tag as? StaffBoardRelatedWork ?: return
        FragmentNavigator.openUrl(fragment.context, banner.linkUrl, false)
    }
}
