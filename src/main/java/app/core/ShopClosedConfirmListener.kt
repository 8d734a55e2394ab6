package app.core

import android.content.DialogInterface
import main.MainNavigator

/**
 * The shop-closed dialog's OK button: the shop has switched the app off, so the screen closes.
 */
class ShopClosedConfirmListener(private val navigator: MainNavigator) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        navigator.activity.finish()
    }
}
