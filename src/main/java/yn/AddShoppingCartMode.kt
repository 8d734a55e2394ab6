package yn

/**
 * The add-to-cart button's mode, given to the button once when the product page's cart button is
 * built. It holds no options.
 */
class AddShoppingCartMode
