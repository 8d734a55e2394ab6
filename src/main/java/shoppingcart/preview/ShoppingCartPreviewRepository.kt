package shoppingcart.preview

import api.shoppingCartProductQty
import app.config.AppConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Loads the cart preview: the products in the shop's cart, as one preview of type "ShoppingCart". */
class ShoppingCartPreviewRepository {

    suspend fun getPreviewList(): List<ShoppingCartPreviewWrapper> {
        val gson = Gson()
        val data = shoppingCartProductQty(AppConfig.AppSettings.getShopId()).Data
        val products: List<PreviewProduct> = gson.fromJson(gson.toJson(data), object : TypeToken<List<PreviewProduct>>() {}.type)
        return if (products.isEmpty()) emptyList() else listOf(ShoppingCartPreviewWrapper("ShoppingCart", products))
    }
}
