package productcard

/** How many of a product are in the shopping cart. */
data class ProductCartQtyWrapper(val qty: Int = 0)
