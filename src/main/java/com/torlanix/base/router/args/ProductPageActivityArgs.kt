/*
 * Bundles a sale page's numeric id, optional code and kind, plus optional search text and a cart
 * flag, then rebuilds them key by key in constructor order.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import navargs.BundleHelper
import navargs.NavArgs

data class ProductPageActivityArgs(
    val salePageId: Int,
    val salePageCode: String?,
    val salePageKindDef: String?,
    val searchText: String? = null,
    val isShoppingCart: Boolean = false
) : NavArgs {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        BundleHelper.put(Int::class.java, bundle, salePageId, "salePageId")
        BundleHelper.put(String::class.java, bundle, salePageCode, "salePageCode")
        BundleHelper.put(String::class.java, bundle, salePageKindDef, "salePageKindDef")
        BundleHelper.put(String::class.java, bundle, searchText, "searchText")
        BundleHelper.put(Boolean::class.java, bundle, isShoppingCart, "isShoppingCart")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductPageActivityArgs {
            // salePageId and isShoppingCart are read with getRequired. The default of false for
            // isShoppingCart applies only to the constructor, but toBundle always writes that key,
            // so bundles it makes carry both.
            return ProductPageActivityArgs(
                BundleHelper.getRequired<Int>(
                    bundle, Int::class.java, "salePageId"),
                BundleHelper.getOptional<String>(
                    bundle, String::class.java, "salePageCode"),
                BundleHelper.getOptional<String>(
                    bundle, String::class.java, "salePageKindDef"),
                BundleHelper.getOptional<String>(
                    bundle, String::class.java, "searchText"),
                BundleHelper.getRequired<Boolean>(
                    bundle, Boolean::class.java, "isShoppingCart")
                )
        }
    }
}
