package menu

/** Taps on the product page's toolbar menu. */
interface ProductMenuClickedListener {
    fun onShareIconClicked()
}
