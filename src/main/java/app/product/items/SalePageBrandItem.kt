/*
 * Item pairing a sale page id with the related brand tags shown for it.
 */
package app.product.items

import com.torlanix.product.ApplicableActivityCallback
import relatedbrand.SalePageRelatedBrand

class SalePageBrandItem(
    val salePageId: String,
    val brandTags: List<SalePageRelatedBrand>
) : ApplicableActivityCallback
