/*
 * Sealed navigation requests: the two page targets carry a presentId, while GoBack and GoToHome
 * are singletons.
 */
package app.ui.event

sealed interface NavigationEvent {
    data class GoToCouponDetailPage(val presentId: Long) : NavigationEvent
    object GoBack : NavigationEvent
    data class GoToCouponProductPage(val presentId: Long) : NavigationEvent
    object GoToHome : NavigationEvent
}
