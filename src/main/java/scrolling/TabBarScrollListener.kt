package scrolling

import tabbar.TabBarOffset

/**
 * Slides the tab bar of [offset] up as the list scrolls down and back as it scrolls up, and tells
 * [listener] the new offset.
 */
class TabBarScrollListener(
    private val listener: OnScrollChangedListener,
    private val offset: TabBarOffset,
) {

    interface OnScrollChangedListener {
        /** The bar is now shifted up by [offset] pixels. */
        fun onScrollChanged(offset: Int) {}
    }

    /** Moves the bar by the list's scroll [dy], keeping it between shown and fully hidden. */
    fun onScrolled(dy: Int) {
        offset.offset = (offset.offset + dy).coerceIn(0, offset.height)
        offset.tabBar.translationY = -offset.offset.toFloat()
        listener.onScrollChanged(offset.offset)
    }

    /** Shows the bar again, as at the top of a fresh list. */
    fun reset() {
        offset.offset = 0
        offset.tabBar.translationY = 0f
        listener.onScrollChanged(offset.offset)
    }
}
