package di

/** The app's shared component: caches that must be dropped when the member changes. */
class LocatorComponent {
    /** The member's favorite sale page ids, as last loaded. */
    val favoriteCache: MutableSet<Long> = java.util.Collections.synchronizedSet(LinkedHashSet())
}

/** Hands out the app's shared component. */
object ComponentLocator {
    private val component = LocatorComponent()

    @JvmStatic
    fun get(): Any = component
}
