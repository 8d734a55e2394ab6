package route

/** A [FragmentRoute] whose fragment opens as a screen of its own. */
class ActivityRoute(screen: Class<*>) : FragmentRoute(screen)
