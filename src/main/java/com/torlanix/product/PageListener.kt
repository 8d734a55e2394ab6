package com.torlanix.product

/** The product page host's paging: from the first screen to the details, and to large pictures. */
interface PageListener {
    /** The member pulled up (or tapped the prompt) at the end of the first screen. */
    fun onPullUp()

    /** Picture [index] of [imageUrls] was tapped. */
    fun onImageClick(imageUrls: List<String>, index: Int)
}
