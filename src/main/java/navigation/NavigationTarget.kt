package navigation

/** Where a screen's navigator goes: a web page ([Web]). */
sealed class NavigationTarget {
    data class Web(val url: String) : NavigationTarget()
}
