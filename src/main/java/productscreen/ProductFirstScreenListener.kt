package productscreen

import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** The product first screen that the presenter's rows open links from. */
class ProductFirstScreenListener(val fragment: ProductFirstScreenFragment)
