// Stand-in for the Insider SDK's product (the SDK is not served): the product a recommendation is
// asked for.
package com.useinsider.insider

class InsiderProduct(
    val productId: String,
    val name: String,
    val taxonomy: Array<String>,
    val imageUrl: String,
    val price: Double,
    val currency: String,
)
