package app.config

import android.content.Context
import preference.PrefsDelegate

/**
 * The product page's settings from the shop's config: whether the staff-board works and the
 * smart tags (staff collect parameter) are loaded with the sale page.
 */
class SalePageConfig(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.salepage.config", Context.MODE_PRIVATE)

    var isBoardDataEnabled by PrefsDelegate(prefs, "com.torlanix.salepage.config.board.data", false)

    var staffCollectParameter by PrefsDelegate(prefs, "com.torlanix.salepage.config.staff.collect", "")

    fun hasStaffCollectParameter(): Boolean = staffCollectParameter.isNotEmpty()
}
