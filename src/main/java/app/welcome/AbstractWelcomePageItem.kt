package app.welcome

import android.content.Context
import config.ConfigContext

/** An entry of the welcome/home page's popup list: a popup, or the space between popup groups. */
sealed class AbstractWelcomePageItem {

    /** A popup of the shop: its id, title, image and the link it opens. */
    data class PopupItem(
        val id: Long = 0,
        val title: String = "",
        val imageUrl: String = "",
        val link: String = "",
    ) : AbstractWelcomePageItem()

    /** Space between two popup groups. */
    object PopupSpaceItem : AbstractWelcomePageItem()
}

/** Records that these popups were shown (their ids, in the popup preferences). */
fun List<AbstractWelcomePageItem>.notifyPopupShow() {
    val ids = filterIsInstance<AbstractWelcomePageItem.PopupItem>().map { it.id.toString() }
    if (ids.isEmpty()) return
    val prefs = ConfigContext.context.getSharedPreferences("com.torlanix.popup", Context.MODE_PRIVATE)
    val shown = prefs.getStringSet("com.torlanix.popup.shown", emptySet()).orEmpty() + ids
    prefs.edit().putStringSet("com.torlanix.popup.shown", shown).apply()
}
