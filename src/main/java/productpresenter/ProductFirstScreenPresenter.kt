package productpresenter

import productscreen.ProductFirstScreenListener

/** The product page's first screen rows; their link and video taps go to [listener]'s screen. */
class ProductFirstScreenPresenter(var listener: ProductFirstScreenListener?)
