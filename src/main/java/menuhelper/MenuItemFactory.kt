package menuhelper

import android.app.Activity
import android.view.ActionProvider
import android.view.Menu
import android.view.MenuItem
import com.torlanix.base.menu.MenuType
import com.torlanix.base.menu.shareview.ShareActionProvider

/** Adds the app's standard action bar items to a menu. */
object MenuItemFactory {

    /**
     * Adds the item of [type] to [menu], always shown, with its action provider. An AppCompat menu
     * takes no framework action provider, so the item shows the provider's view and the item
     * handed back holds the provider.
     */
    fun addMenuItem(activity: Activity, menu: Menu, type: MenuType): MenuItem {
        val item = menu.add(Menu.NONE, type.ordinal + 1, Menu.NONE, type.title)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        val provider = when (type) {
            MenuType.Share -> ShareActionProvider(activity)
        }
        item.actionView = provider.onCreateActionView(item)
        return object : MenuItem by item {
            override fun getActionProvider(): ActionProvider = provider
        }
    }
}
