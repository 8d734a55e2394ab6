package datasource

import productcard.ProductCardEntity

/** The product page's product cards by sale page id (the recommended products put in after a load). */
class SalePageDataSource {
    val items = HashMap<Int, ProductCardEntity>()
}
