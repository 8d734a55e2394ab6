package productcardview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import productcard.ProductCardEntity

/** Holds the product card data of a screen, one live entry per sale page id, for its cards to show. */
class ProductCardViewModel : ViewModel() {

    private val products = mutableMapOf<Int, MutableLiveData<ProductCardEntity>>()

    /** The card data of [salePageId]; it has no value until that product is set. */
    fun productOf(salePageId: Int): LiveData<ProductCardEntity> =
        products.getOrPut(salePageId) { MutableLiveData() }

    fun setProducts(entities: List<ProductCardEntity>) {
        entities.forEach { entity ->
            products.getOrPut(entity.salePageId) { MutableLiveData() }.value = entity
        }
    }
}
