package recommendtracking

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.salepage.list.RecommendEntityList
import productcard.ProductCardEntity

/**
 * Tracks what a list page shows for recommendation reporting: each time the list changes,
 * [onListUpdated] posts the products the page holds now.
 */
class RecommendViewModel(
    private val context: Context,
    private val entity: RecommendEntityList,
) : ViewModel() {

    val shownProducts = MutableLiveData<List<ProductCardEntity>>()

    fun onListUpdated() {
        shownProducts.value = entity.entityMap.values.toList()
    }
}
