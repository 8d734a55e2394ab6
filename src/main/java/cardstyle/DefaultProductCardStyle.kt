package cardstyle

/** The app's standard product card look. */
class DefaultProductCardStyle : ProductCardStyle
