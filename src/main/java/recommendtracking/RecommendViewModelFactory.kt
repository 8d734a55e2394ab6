package recommendtracking

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.salepage.list.RecommendEntityList

/** Creates the [RecommendViewModel] of a list page over its [entity] list. */
class RecommendViewModelFactory(
    private val context: Context,
    private val entity: RecommendEntityList,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RecommendViewModel(context.applicationContext, entity) as T
}
