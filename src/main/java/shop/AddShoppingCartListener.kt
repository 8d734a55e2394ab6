package shop

/** What a sale-page card's add-to-cart button is given (app.salepage.list.AddToCartListener). */
interface AddShoppingCartListener
