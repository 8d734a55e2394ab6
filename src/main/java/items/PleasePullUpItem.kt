package items

/** The prompt at the end of the first screen to pull up for the product's details. */
class PleasePullUpItem(val isVisible: Boolean) {
    /** Whether the row's "pull up" text shows; the product page hides it while on the second screen. */
    var showPullUpText: Boolean = isVisible
}
