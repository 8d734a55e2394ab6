/*
 * Wraps one nullable error display code in a value object.
 */
package com.torlanix.product

data class OnSalePageInfoError(
    val errorDisplayCode: String?
)
