package cardstyle

/** How a list draws its product cards. */
interface ProductCardStyle
