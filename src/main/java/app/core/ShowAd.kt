/*
 * Payload that carries the popup ad data for event 6.
 */
package app.core

import com.torlanix.popupad.PopupAdWrapper

data class ShowAd(val popupAdWrapper: PopupAdWrapper)
