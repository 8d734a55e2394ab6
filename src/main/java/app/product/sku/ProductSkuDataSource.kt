/*
 * Turns a loaded sale page into the SKU state that the product SKU screen reads, along with cart
 * and points-pay flags. loadSalePage first works out promotion-adjusted prices, either from the
 * page's own price range or through PricePromotionMapper for each SKU. It then builds a
 * SalePageSkuState and stores it together with the cart mode and flags. ProductSkuRepo later
 * replaces skuState and memberCollectionIds and reads regularOrderInfo, so this object holds
 * mutable state shared with that repository.
 */
package app.product.sku

import android.content.Context

import app.productcard.CartSettings

import app.cartmode.DefaultShoppingCartMode
import app.cartmode.PointsPayBuyNowMode
import app.cartmode.PointsPayCartMode
import app.cartmode.ShoppingCartMode

import app.config.StockStatus

import app.core.R

import app.points.PointsFormatter

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotionprice.PricePromotionMapper
import com.torlanix.data.model.promotionprice.SkuPriceInfo
import com.torlanix.data.model.promotionprice.SkuPromotionPriceInfo
import com.torlanix.data.model.promotionprice.SkuProperty
import com.torlanix.data.model.salepagev2info.SalePageWrapper

import java.math.BigDecimal

/**
 * Holds the current product's SKU state and purchase flags, and rebuilds them all on each
 * loadSalePage call.
 */
class ProductSkuDataSource(
    private val context: Context
) {
    /**
     * Not set by loadSalePage; ProductSkuRepo.isGameBallRegularOrder reads its provider.
     */
    var regularOrderInfo: RegularOrderInfo? = null
    var shoppingCartMode: ShoppingCartMode = DefaultShoppingCartMode()
    var hasSku: Boolean = false
    var isPointsPayProduct: Boolean = false
    var isPointsPayOnly: Boolean = false
    /**
     * ProductSkuRepo.updateBackInStockList overwrites this list, and loadSalePage leaves it
     * unchanged because the mapper gets the parameter of the same name.
     */
    var memberCollectionIds: List<String> = emptyList()
    var promotionEngineSalePages: List<PromotionEngineCalculateSalePage> = mutableListOf()
    /**
     * Starts as EMPTY until loadSalePage runs; ProductSkuRepo.updateSellingQty later swaps in a
     * copy with refreshed quantities.
     */
    var skuState = SalePageSkuState.EMPTY

    /**
     * A mode that returns null for the cart action falls back to AddToCart.
     */
    fun getCartAction() = shoppingCartMode.getCartAction() ?: CartAction.AddToCart

    /**
     * Rebuilds skuState from the page and applies the given cart mode; promotion prices depend on
     * the member collection ids passed in and on the current system time.
     */
    fun loadSalePage(
        salePageWrapper: SalePageWrapper,
        addShoppingCartMode: ShoppingCartMode,
        memberCollectionIds: List<String>
    ) {
        val mapper = PricePromotionMapper()
        val promotionSkuPriceInfo = salePageWrapper.run {
            if (skuPropertySetList.isEmpty()) {
                // Without SKUs the sale page's own price range is used as is
                SkuPromotionPriceInfo(emptyList(), minPrice, maxPrice, minSuggestPrice, suggestPrice, null)
            } else {
                // Each SKU's id, price and suggested price are copied in list order so the
                // mapper's results can be matched back by position.
                val skuPriceInfo = SkuPriceInfo(
                    skuProperties = skuPropertySetList.map {
                        SkuProperty(
                            saleProductSkuId = it.SaleProductSKUId,
                            price = it.Price,
                            suggestPrice = it.SuggestPrice
                        )
                    }
                )
                // The mapper receives the promotion price list (empty when the page has none), the
                // current time and the cart version mode read from CartSettings.
                mapper.mapSkuPromotionPrice(
                    priceInfo = skuPriceInfo,
                    memberCollectionIds = memberCollectionIds,
                    promotionPriceList = promotionPriceList?.map { it.toSkuPricePromotion() } ?: emptyList(),
                    systemTime = System.currentTimeMillis(),
                    cartVersionMode = CartSettings(context).getCartVersionMode()
                )
            }
        }

        val productSkuPriceInfo = salePageWrapper.run {
            SalePageSkuState(
                salePageId = salePageId, // Product SKU: 商品編號
                shopCategoryId = shopCategoryId,
                title = title, // Product SKU: 商品單一規格名稱
                realTimePrice = price, // Product SKU: 商品單一規格銷售價格
                realTimeSuggestPrice = suggestPrice, // Product SKU: 商品單一規格建議售價
                minPrice = promotionSkuPriceInfo.minPrice, // Product SKU: 商品單一規格最小銷售價格
                maxPrice = promotionSkuPriceInfo.maxPrice, // Product SKU: 商品單一規格最大銷售價格
                minSuggestPrice = promotionSkuPriceInfo.minSuggestPrice, // Product SKU: 商品單一規格最小建議售價
                maxSuggestPrice = promotionSkuPriceInfo.maxSuggestPrice, // Product SKU: 商品單一規格最大建議售價
                promotionLabel = promotionSkuPriceInfo.label, // Product SKU: 商品行銷標籤
                skuPropertySetList = skuPropertySetList.mapIndexed { index, skuItem -> // Product SKU: 商品單一規格選項List
                    val promotionPrice = promotionSkuPriceInfo.promotionSkuPriceList[index]
                    // Pairs each SKU with the promotion price at the same index, which requires
                    // the mapper to return one entry per SKU in the same order; in the no-SKU
                    // branch the price list is empty and so is the list being indexed. A missing
                    // list price becomes zero here, and a missing property key becomes an empty
                    // string.
                    SkuItem(
                        id = skuItem.SaleProductSKUId, // Product SKU: 商品單一規格編號
                        key = skuItem.PropertyNameSet ?: "",
                        price = PriceInfo(
                            price = skuItem.Price ?: BigDecimal.ZERO, // Product SKU: 商品單一規格銷售價格
                            suggestPrice = skuItem.SuggestPrice ?: BigDecimal.ZERO, // Product SKU: 商品單一規格建議售價
                            label = null
                        ),
                        promotionPrice = PriceInfo(
                            price = promotionPrice.price, // Product SKU: 商品單一規格促銷價格
                            suggestPrice = promotionPrice.suggestPrice, // Product SKU: 商品單一規格建議售價
                            label = promotionPrice.label
                        ),
                        sellingQty = skuItem.SellingQty, // Product SKU: 商品單一規格在售數量
                        onceQty = skuItem.OnceQty, // Product SKU: 商品單一規格單次加入購物車數量
                        stockQty = skuItem.StockQty, // Product SKU: 商品單一規格總庫存數量
                        isShow = skuItem.IsShow // Product SKU: 商品單一規格是否上架
                    )
                },
                skuGroups = salePageWrapper.majorList.firstOrNull()?.SKUList?.map { skuGroup -> // Product SKU: 商品多規格群組
                    SkuGroup(
                        title = skuGroup.Title ?: "", // Product SKU: 商品規格名稱
                        skuGroupProperties = skuGroup.PropertyList?.map { skuGroupProperty -> // Product SKU: 商品規格選項List
                            SkuGroupProperty(
                                name = skuGroupProperty.Name, // Product SKU: 商品規格選項名稱
                                value = skuGroupProperty.PropertyNameSet // Product SKU: 商品單一規格選項KEY值
                            )
                        } ?: emptyList()
                    )
                } ?: emptyList(),
                imageList = salePageWrapper.imageList.map { // Product SKU: 商品變換圖
                    // Each image key is matched against SKU property keys; a missing URL or key
                    // becomes an empty string.
                    SkuImage(
                        imageUrl = it.PicUrl ?: "", // Product SKU: 商品圖檔網址
                        key = it.SKUPropertyNameSet ?: "" // Product SKU: 商品圖檔對應群組化
                    )
                },
                pointsPayPairs = salePageWrapper.pointsPayPairs.map {
                    // The title merges the points amount, the localized points word and the price
                    // through PointsFormatter, and a null price is stored as zero.
                    PointsPayOption(
                        title = PointsFormatter.format(it.pairsPoints, context.getString(R.string.points), it.pairsPrice),
                        pointsPayId = it.pointsPayId,
                        points = it.pairsPoints,
                        price = it.pairsPrice ?: BigDecimal.ZERO
                    )
                },
                isBackInStock = StockStatus.from(salePageWrapper.soldOutActionType) == StockStatus.BACK_IN_STOCK_ALERT,
                isShowStockQty = salePageWrapper.isShowStockQty
            )
        }

        // Fields are assigned only after the whole state has been built, so an exception thrown
        // while mapping leaves the previous state and flags in place.
        skuState = productSkuPriceInfo
        this.shoppingCartMode = addShoppingCartMode
        hasSku = salePageWrapper.hasSKU()
        // For example, a points-pay product opened in the default cart mode gives true, while the
        // same product in PointsPayCartMode or PointsPayBuyNowMode gives false.
        isPointsPayOnly = salePageWrapper.isPointsPayProduct &&
            addShoppingCartMode !is PointsPayCartMode && addShoppingCartMode !is PointsPayBuyNowMode
        isPointsPayProduct = salePageWrapper.isPointsPayProduct
    }
}
