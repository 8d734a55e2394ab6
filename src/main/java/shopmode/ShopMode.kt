package shopmode

/** How the PX shop is browsed: online, or at a retail store ([value] is the server's code). */
enum class ShopMode(val value: String) {
    Online("Online"),
    RetailStore("RetailStore"),
}
