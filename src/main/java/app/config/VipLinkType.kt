package app.config

/** The screen that shows the member zone's VIP links, by brand. */
enum class VipLinkType {
    NONE,
    FAMILY,
    PX,
    COSMED,
}
