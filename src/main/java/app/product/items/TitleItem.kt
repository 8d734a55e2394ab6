/*
 * Item holding one title string for the list.
 */
package app.product.items

import com.torlanix.product.ApplicableActivityCallback

class TitleItem(val title: String) : ApplicableActivityCallback
