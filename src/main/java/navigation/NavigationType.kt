package navigation

/** What the cart's top bar offers to go back: a back button, or nothing. */
enum class NavigationType {
    Back,
    Nothing,
}
