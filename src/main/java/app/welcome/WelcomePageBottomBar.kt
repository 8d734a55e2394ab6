package app.welcome

/** The bottom bar layouts a shop can choose in its custom UI. */
enum class WelcomePageBottomBar {
    SingleLayer,
    DoubleLayer,
    Default,
    None,
}
