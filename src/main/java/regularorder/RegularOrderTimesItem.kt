package regularorder

import app.product.sku.RegularOrderInfo

/** The product page's regular-order row: the sale page's regular-order [info], or loading. */
class RegularOrderTimesItem(
    var info: RegularOrderInfo? = null,
    var isLoading: Boolean = true,
)
