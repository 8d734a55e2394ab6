package app.product.sku

import com.torlanix.data.model.salepage.RegularOrderProvider

/** A sale page's regular (subscription) order: who runs it and how many times it can repeat. */
data class RegularOrderInfo(
    val provider: RegularOrderProvider? = null,
    val options: List<Int> = emptyList(),
)
