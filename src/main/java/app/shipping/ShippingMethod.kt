/*
 * Lists shipping options, each pairing a string resource for its label with a delivery icon and an
 * optional shopping-cart icon. getWording turns a constant into display text, and from maps a
 * stored name back to a constant. Unknown serves as the fallback for both.
 */
package app.shipping

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.core.DrawableIds
import app.core.StringRes2

enum class ShippingMethod(
    @StringRes var id: Int,
    @DrawableRes var deliveryIconId: Int,
    @DrawableRes var shoppingCartIconId: Int?,
) {
    /**
     * Family and FamilyPickup share both icons and differ only in their label resource.
     */
    Family(
        StringRes2.shoppingcart_shipping_family,
        DrawableIds.icon_delivery_fami,
        DrawableIds.icon_payment_family,
    ),
    SevenEleven(
        StringRes2.shoppingcart_shipping_seven,
        DrawableIds.icon_delivery_711,
        DrawableIds.icon_payment_711,
    ),
    HiLife(
        StringRes2.shoppingcart_shipping_hilife,
        DrawableIds.icon_delivery_hilife,
        DrawableIds.icon_delivery_hilife,
    ),
    /**
     * Home and several other methods have no cart icon, so shoppingCartIconId must be null-checked
     * before use.
     */
    Home(
        StringRes2.shoppingcart_shipping_home,
        DrawableIds.icon_delivery_delivery,
        null,
    ),
    LocationPickup(
        StringRes2.shoppingcart_shipping_location_pickup,
        DrawableIds.icon_delivery_store,
        null,
    ),
    FamilyPickup(
        StringRes2.shoppingcart_shipping_family_pickup,
        DrawableIds.icon_delivery_fami,
        DrawableIds.icon_payment_family,
    ),
    SevenElevenPickup(
        StringRes2.shoppingcart_shipping_seven_pickup,
        DrawableIds.icon_delivery_711,
        DrawableIds.icon_payment_711,
    ),
    SevenElevenTCatPickup(
        StringRes2.shoppingcart_shipping_seven_tcat_pickup,
        DrawableIds.icon_delivery_711,
        DrawableIds.icon_payment_711,
    ),
    HiLifePickup(
        StringRes2.shoppingcart_shipping_hilife_pickup,
        DrawableIds.icon_delivery_hilife,
        DrawableIds.icon_delivery_hilife,
    ),
    CircleKPickup(
        StringRes2.shoppingcart_shipping_ok_pickup,
        DrawableIds.icon_shipping_ok_mart,
        DrawableIds.icon_shipping_ok_mart,
    ),
    CashOnDelivery(
        StringRes2.shoppingcart_shipping_cash_on_delivery,
        DrawableIds.icon_delivery_cashondelivery,
        null,
    ),
    Oversea(
        StringRes2.shoppingcart_shipping_oversea,
        DrawableIds.icon_delivery_overseas,
        null,
    ),
    PartialPickup(
        StringRes2.shoppingcart_shipping_partial_pickup,
        DrawableIds.icon_delivery_partial_pickup,
        null,
    ),
    AlfredPickup(
        StringRes2.shoppingcart_shipping_alfred_locker_pickup,
        DrawableIds.icon_product_shipping_alfred_locker,
        DrawableIds.icon_shipping_alfred_locker,
    ),
    RetailStorePickup(
        StringRes2.shoppingcart_shipping_retail_store_pickup,
        DrawableIds.icon_delivery_partial_pickup,
        null,
    ),
    RetailStoreDelivery(
        StringRes2.shoppingcart_shipping_retail_store_delivery,
        DrawableIds.ic_icon_delivery_scooter_solid,
        null,
    ),
    DigitalDelivery(
        StringRes2.delivery_digital,
        DrawableIds.ic_icon_eticket,
        null,
    ),
    /**
     * Unknown has -1 for both resource ids; getWording returns an empty string for it rather than
     * passing -1 to getString.
     */
    Unknown(
        -1,
        -1,
        null,
    );

    /**
     * The label comes from the given context's resources, so it follows that context's language
     * and configuration.
     */
    fun getWording(context: Context): String {
        return when (this) {
            Unknown -> ""
            else -> context.getString(this.id)
        }
    }

    companion object {
        // Looks up a shipping method by its enum name, falling back to Unknown
        @JvmStatic
        fun from(name: String?): ShippingMethod {
            // Matching is exact and case-sensitive on the constant name: "SevenEleven" matches,
            // while "SEVEN_ELEVEN", "seveneleven" or null all fall through to Unknown.
            for (item in values()) {
                if (item.name == name) {
                    return item
                }
            }
            return Unknown
        }
    }
}
