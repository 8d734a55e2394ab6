/*
 * Carries the title, message and enable flag for a retail-store popup.
 */
package ixdabex

data class RetailStorePagePopupWrapper(
    val title: String,
    val message: String,
    val isEnable: Boolean,
)
