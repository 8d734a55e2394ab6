package salepagelistui

import app.salepage.list.ActionRunnable
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.category.SalePageListFragment

/** Shares the category list being shown (its title and link) through the list's share action. */
class ShareMenuListener(
    private val fragment: SalePageListFragment,
) : ShareActionProvider.OnShareListener {

    override fun onShare() = ActionRunnable(fragment).run()
}
