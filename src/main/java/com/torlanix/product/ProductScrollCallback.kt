package com.torlanix.product

/** What the first screen tells the product page about scrolling between the two screens. */
interface ProductScrollCallback {

    /** Slides back from the second screen to the first. */
    fun backToFirstScreen()

    /** The first screen's list scrolled to [position]. */
    fun onFirstScreenScrolled(position: Int)
}
