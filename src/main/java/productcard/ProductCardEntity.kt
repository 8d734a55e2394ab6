/*
 * Builds a product card model from three different source shapes: loading data with card
 * attributes, CMS products, and short sale page records. Each factory turns nullable source values
 * into empty strings, zero amounts or empty lists, so those card fields never hold null. Any field
 * a factory does not set keeps its constructor default, such as a zero sold count or the Normal
 * kind. Only productCartQtyWrapper is a var, so it can be replaced after the card is built while
 * the other fields stay fixed.
 */
package productcard

import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.data.model.talmeria.TalmeRia
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import datetime.SellingStartTime
import productcarddata.LoadingData
import productcarddata.ProductCardAttribute
import app.config.StockStatus
import app.ui.helpers.KindNormalizer
import java.math.BigDecimal

/**
 * Title, pictures, prices, the sold-out and coming-soon flags and both button flags must be given;
 * every other field has a default. Because this is a data class, equals, hashCode and copy cover
 * productCartQtyWrapper too, so replacing that var changes the card's equality and hash.
 */
data class ProductCardEntity(
    val salePageId: Int,
    val title: String,
    val multiplePicUrls: List<String>,
    val singlePicUrl: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceDisplayType: PriceDisplayType = PriceDisplayType.Price,
    val pairsPrice: BigDecimal = BigDecimal.ZERO,
    val pairsPoint: Int = 0,
    val displayTags: List<DisplayTagGroup> = emptyList(),
    val isSoldOut: Boolean,
    val isComingSoon: Boolean,
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean,
    val sellingStartDateTime: SellingStartTime = SellingStartTime(0),
    val isSoldCountVisible: Boolean = false,
    val soldCount: Int = 0,
    val imgRatio: CmsProductCardEdge = CmsProductCardEdge(1.0),
    val skuId: Int? = null,
    val skuTitle: String = "",
    val skuText: String = "",
    val brandName: String = "",
    val salePageCode: String = "",
    val statusDef: SalePageKindDef = SalePageKindDef.Normal,
    val soldOutActionType: StockStatus = StockStatus.OUT_OF_STOCK,
    val sellingQty: Int = 0,
    var productCartQtyWrapper: ProductCartQtyWrapper = ProductCartQtyWrapper(),
    val talmeRia: TalmeRia? = null,
    val pricePromotion: List<PricePromotion> = emptyList(),
    val isRestricted: Boolean = false,
) {
    companion object {
        /**
         * Button visibility and the image ratio come from the attribute, and the other values come
         * from the loading data. usePrimaryPicUrl picks exactly one URL with no fallback, so true
         * with a null primaryPicUrl yields "" even when secondaryPicUrl is present.
         */
        @JvmStatic
        fun fromProductCardData(
            data: LoadingData,
            productCardAttribute: ProductCardAttribute
        ): ProductCardEntity {
            // skuId, brandName, salePageCode, statusDef, soldCount and isSoldCountVisible are not
            // set here and keep their defaults; a null sellingQty becomes 0.
            return ProductCardEntity(
                salePageId = data.salePageId,
                title = data.title ?: "",
                singlePicUrl = (if (data.usePrimaryPicUrl) data.primaryPicUrl else data.secondaryPicUrl)?.let {
                    // Normalization runs only when the chosen URL is non-null; a null URL skips it
                    // and becomes "".
                    KindNormalizer.normalizeUrl(it)
                } ?: "",
                multiplePicUrls = data.picList?.map { KindNormalizer.normalizeUrl(it) } ?: emptyList(),
                price = data.price,
                suggestPrice = data.suggestPrice,
                priceDisplayType = data.priceDisplayType,
                pairsPrice = data.pairsPrice,
                pairsPoint = data.pairsPoints,
                displayTags = data.displayTags,
                isSoldOut = data.isSoldOut,
                isComingSoon = data.isComingSoon,
                isFavButtonVisible = productCardAttribute.isFavButtonVisible,
                isShoppingCartButtonVisible = productCardAttribute.isShoppingCartButtonVisible,
                sellingStartDateTime = data.sellingStartDateTime,
                imgRatio = KindNormalizer.toImageRatio(productCardAttribute.imageRatio),
                soldOutActionType = StockStatus.from(data.soldOutActionType),
                sellingQty = data.sellingQty ?: 0,
                talmeRia = data.talmeRia,
                pricePromotion = data.pricePromotion,
                isRestricted = data.isRestricted,
            )
        }

        /**
         * A missing salePageCode falls back to the id as text, so id 123 gives "123". isSoldOut is
         * true only when sellingQty is exactly 0; a null quantity gives false. The card's own
         * sellingQty is always 0, isComingSoon is always true and the cart button is always shown.
         * imgUrl and pictureList are passed through without KindNormalizer, unlike the other two
         * factories.
         */
        @JvmStatic
        fun fromCmsProduct(
            data: CmsProduct,
            imageRatio: CmsProductCardEdge,
            isFavButtonVisible: Boolean
        ): ProductCardEntity = ProductCardEntity(
            salePageId = data.salePageId,
            salePageCode = data.salePageCode ?: "${data.salePageId}",
            statusDef = SalePageKindDef.from(data.statusDef),
            title = data.title ?: "",
            singlePicUrl = data.imgUrl,
            price = data.price ?: 0.toBigDecimal(),
            suggestPrice = data.suggestPrice ?: 0.toBigDecimal(),
            priceDisplayType = data.priceDisplayType ?: PriceDisplayType.Price,
            pairsPrice = data.pairsPrice ?: 0.toBigDecimal(),
            pairsPoint = data.pairsPoints ?: 0,
            displayTags = data.displayTags ?: emptyList(),
            multiplePicUrls = data.pictureList ?: emptyList(),
            isShoppingCartButtonVisible = true,
            isFavButtonVisible = isFavButtonVisible,
            isSoldOut = data.sellingQty?.let { it == 0 } ?: false,
            soldCount = 0,
            isComingSoon = true,
            isSoldCountVisible = false,
            sellingStartDateTime = SellingStartTime(data.sellingStartDateTime.toLong()),
            imgRatio = imageRatio,
            soldOutActionType = StockStatus.from(data.soldOutActionType),
            sellingQty = 0,
            pricePromotion = data.promotionPrices ?: emptyList(),
            isRestricted = data.isRestricted ?: false
        )


        /**
         * The favourite button is always shown, while cart button visibility comes from the
         * caller. PicUrl and every entry of PicList go through KindNormalizer. Each raw promotion
         * is converted with PricePromotion.from, and a null list becomes empty. isComingSoon is
         * always true, and sellingQty and soldCount are always 0.
         */
        @JvmStatic
        fun fromSalePageShort(
            data: SalePageShort,
            isShoppingCartButtonVisible: Boolean
        ): ProductCardEntity {
            // A missing SellingStartDateTime is replaced by a new TorlanixDate, so the start time is
            // never null.
            return ProductCardEntity(
                salePageId = data.SalePageId,
                title = data.Title ?: "",
                singlePicUrl = KindNormalizer.normalizeUrl(data.PicUrl),
                multiplePicUrls = data.PicList?.map { KindNormalizer.normalizeUrl(it) } ?: emptyList(),
                price = data.Price ?: 0.toBigDecimal(),
                suggestPrice = data.SuggestPrice ?: 0.toBigDecimal(),
                priceDisplayType = data.priceDisplayType ?: PriceDisplayType.Price,
                pairsPrice = data.pairsPrice ?: 0.toBigDecimal(),
                pairsPoint = data.pairsPoints,
                displayTags = data.displayTags ?: emptyList(),
                isSoldOut = data.IsSoldOut,
                isComingSoon = true,
                sellingStartDateTime = SellingStartTime(
                    (data.SellingStartDateTime
                        ?: TorlanixDate()).timeLong
                ),
                isSoldCountVisible = false,
                soldCount = 0,
                isFavButtonVisible = true,
                isShoppingCartButtonVisible = isShoppingCartButtonVisible,
                soldOutActionType = StockStatus.from(data.SoldOutActionType),
                sellingQty = 0,
                pricePromotion = data.promotionPriceList?.map { PricePromotion.from(it) }
                    ?: emptyList(),
                isRestricted = data.isRestricted,
            )
        }
    }
}
