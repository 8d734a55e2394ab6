package tabbar

import android.view.View

/** The tab bar a list scrolls away, its height in pixels, and how far it is shifted now. */
class TabBarOffset(
    val tabBar: View,
    val height: Int,
    var offset: Int,
)
