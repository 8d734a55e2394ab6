/*
 * Converts each batch of loaded items into product card entities using the presenter's current
 * card attribute, appends them to the presenter's data source, rebuilds its entity map and appends
 * them to the view.
 */
package app.salepage.recommend

import productcarddata.LoadingData
import kotlinx.coroutines.flow.FlowCollector
import productcard.ProductCardEntity

class LoadMoreCollector(
    private val presenter: SalePageListPresenter
) : FlowCollector<List<LoadingData>> {
    override suspend fun emit(value: List<LoadingData>) {
        val list = value.map {
            ProductCardEntity.fromProductCardData(it, presenter.productCardAttribute)
        }
        presenter.mProductCardDataSource.primaryEntities.addAll(list)
        presenter.mProductCardDataSource.rebuildEntityMap()
        presenter.view.appendProductList(list)
    }
}
