/*
 * Contract for items that report a current quantity and a maximum quantity.
 */
package common.model

interface QuantityItem {

    fun getQuantity(): Int
    fun getMaxQuantity(): Int
}
