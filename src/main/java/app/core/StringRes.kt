/*
 * Keeps the contact-label resource ids and a colon string in one object. Without @JvmField, Java
 * callers reach each id through a getter.
 */
package app.core

/** String resources of the shop-information pages. */
object StringRes {
    val shop_customer_phone = R.string.shop_customer_phone
    val shop_customer_phone_ext = R.string.shop_customer_phone_ext
    val shop_customer_line = R.string.shop_customer_line
    val shop_customer_whatsapp = R.string.shop_customer_whatsapp
    val shop_customer_other = R.string.shop_customer_other
    val colon = R.string.colon
}
