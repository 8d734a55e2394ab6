package pxsalepage

import androidx.lifecycle.LifecycleCoroutineScope
import app.config.AppConfig
import app.ui.helpers.ErrorReporter
import com.torlanix.retrofit.TorlaNixApiClient
import config.ApiEndpoint
import com.torlanix.category.SalePageOrder
import com.torlanix.px.salepagelist.PxSalePageListMainViewModel
import com.torlanix.px.salepagelist.PxSalePagePagingHolder
import kotlinx.coroutines.CoroutineScope

/**
 * The first load of the PX sale-page list: loads the sub-categories of [categoryId] from the
 * backend, sets up the paging of each in [orderBy] order, then shows one tab per sub-category (the category itself when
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
            viewModel.subCategories.value = TorlaNixApiClient.retrofit(ApiEndpoint.baseUrl).create(PxSalePageService::class.java)
                .getSubCategories(AppConfig.getShopId(), categoryId)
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
