package pxsalepage

import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.helpers.ErrorReporter
import com.torlanix.category.SalePageOrder
import com.torlanix.px.salepagelist.PxSalePageListMainViewModel
import com.torlanix.px.salepagelist.PxSalePagePagingHolder
import kotlinx.coroutines.CoroutineScope

/**
 * The first load of the PX sale-page list: sets up the paging of [categoryId] and of each
 * sub-category in [orderBy] order, then shows one tab per sub-category (the category itself when
 * it has none).
 */
class LoadSalePageTask(
    private val reportErrors: Boolean,
    private val continuation: Any?,
    private val viewModel: PxSalePageListMainViewModel,
    private val categoryId: Int,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val orderBy: SalePageOrder?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val tabs = viewModel.subCategories.value.ifEmpty { listOf(PxCategory(categoryId, "")) }
            for (tab in tabs) {
                val params = PxSalePagePagingHolder.Params(tab.id, orderBy)
                viewModel.pagingHolders.getOrPut(tab.id) { PxSalePagePagingHolder(params) }.params = params
            }
            viewModel.categoryTabs.postValue(tabs)
        } catch (t: Throwable) {
            if (reportErrors) ErrorReporter.getInstance().report(t)
        }
    }
}
