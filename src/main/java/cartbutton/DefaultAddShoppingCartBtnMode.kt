package cartbutton

/** A sale-page card's add-to-cart button in its default mode; it holds no options. */
class DefaultAddShoppingCartBtnMode
