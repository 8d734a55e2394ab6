package salepagelistui

import android.content.Intent
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.category.SalePageListFragment

/** Shares the category list being shown, by its title, through the system share sheet. */
class ShareMenuListener(
    private val fragment: SalePageListFragment,
) : ShareActionProvider.OnShareListener {

    override fun onShare() {
        val activity = fragment.activity ?: return
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.title?.toString().orEmpty())
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
