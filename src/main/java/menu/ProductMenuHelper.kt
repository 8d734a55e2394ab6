package menu

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import com.torlanix.R

/** Puts the product page's share action in the toolbar [menu]; a tap goes to [listener]. */
class ProductMenuHelper(context: Context, menu: Menu, private val listener: ProductMenuClickedListener) {

    init {
        menu.add(Menu.NONE, R.id.product_menu_share, Menu.NONE, context.getString(R.string.product_menu_share))
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            .setOnMenuItemClickListener {
                listener.onShareIconClicked()
                true
            }
    }
}
