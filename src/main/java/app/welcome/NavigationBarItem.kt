package app.welcome

/** One bottom-bar tab: its [name] and the [link] it opens. */
open class NavigationBarItem(val name: String = "", val link: String = "")

/** The category tab of a single-layer mini-program bottom bar. */
class SingleLayerMiniprogramCategoryNavigationItem : NavigationBarItem("category", "/category")

/** The category tab of a two-layer mini-program bottom bar. */
class TwoLayerMiniprogramCategoryNavigationItem : NavigationBarItem("category", "/category?layers=2")

/** The category tab of the default bottom bar. */
class CategoryNavigationItem : NavigationBarItem("category", "/category")
