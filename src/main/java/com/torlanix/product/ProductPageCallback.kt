/*
 * Callback that reports which page position was selected.
 */
package com.torlanix.product

interface ProductPageCallback {

    fun onPageSelected(position: Int)
}
