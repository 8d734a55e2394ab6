/*
 * Performs cart and stock network actions for the SKU screen against the state held in
 * ProductSkuDataSource. Adding to the cart reads the sale page id from skuState, and the two
 * update calls write their results back into that shared data source, replacing
 * memberCollectionIds and skuState respectively.
 */
package app.product.sku

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SellingQty
import com.torlanix.data.model.shoppingcart.InsertItemOption

import app.backinstock.BackInStockApi

import api.sellingQtyListNew

import app.config.AppConfig

import app.shoppingcart.ShoppingCartService

import app.flags.CartFlags

import qs.AppDispatchers

import kotlinx.coroutines.withContext

class ProductSkuRepo(private val dataSource: ProductSkuDataSource) {

    fun getCartAction() = dataSource.getCartAction()

    /**
     * True only when regular order info is present and its provider is GameBall.
     */
    fun isGameBallRegularOrder() = dataSource.regularOrderInfo?.provider == RegularOrderProvider.GameBall

    suspend fun addItemToShoppingCart(
        qty: Int,
        skuItem: SkuItem,
        pointsPayOption: PointsPayOption?,
        insertItemOption: InsertItemOption
    ): ReturnCode? {
        var campaignCode = ""
        var paywayId = 0
        // The points-pay campaign code and payway id are sent only when an option is given and its
        // points are non-zero; a zero-points option or null is sent as an empty code with payway
        // 0.
        if (pointsPayOption != null && pointsPayOption.points != 0) {
            campaignCode = "PointsPay"
            paywayId = pointsPayOption.pointsPayId
        }
        // The flag is raised before the request and stays raised whether the request succeeds or
        // fails.
        CartFlags.needValidInfo = true
        val salesAgencyShopId = AppConfig.AppSettings.getShopId()
        val response = ShoppingCartService.addItem(
            salesAgencyShopId,
            dataSource.skuState.salePageId,
            skuItem.id,
            qty,
            campaignCode,
            paywayId,
            true,
            insertItemOption
        )
        // Returns the body of the response, which can be null.
        return response.body()
    }

    suspend fun updateBackInStockList() {
        val salePageId = dataSource.skuState.salePageId.toString()
        // Null entries and entries without an id are dropped, so the list keeps only real ids in
        // server order.
        dataSource.memberCollectionIds =
            BackInStockApi()
                .getBackInStockSkuList(salePageId)
                .map { it?.id ?: return@map null }
                .filterNotNull()
    }

    suspend fun updateSellingQty() {
        // Quantities are requested for every SKU in the current state, using each id converted to
        // an Int.
        val ids = dataSource.skuState.skuPropertySetList.map { it.id.toInt() }
        val qtyList: List<SellingQty> =
            withContext(AppDispatchers.io) {
                sellingQtyListNew(ids)
            }

        // Builds a new state in which each SKU takes the selling and stock quantities from the
        // first result with a matching SKU id; SKUs with no match are kept unchanged, and all
        // other state fields are copied as they are.
        dataSource.skuState = dataSource.skuState.run {
            copy(
                skuPropertySetList = skuPropertySetList.map { skuItem ->
                    qtyList.find { sellingQty -> sellingQty.SaleProductSKUId == skuItem.id }?.run {
                        skuItem.copy(
                            sellingQty = this.SellingQty,
                            stockQty = StockQty
                        )
                    } ?: skuItem.copy()
                }
            )
        }
    }
}
