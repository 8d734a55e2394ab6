/*
 * Declares the calls a sale page list presenter makes on its page. An implementing page writes the
 * abstract members. The default methods map the presenter's own names onto those members, so the
 * presenter-facing set comes without extra code, apart from showShare, which each page must write.
 * Several presenter calls pass their arguments through unchanged, while showCategoryList and
 * showCategoryInfo reshape them first.
 */
package salepagelist

import app.salepage.list.RecommendProductAWrapper
import app.salepage.list.RecommendProductBWrapper
import com.torlanix.category.SalePageOrder
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_smartTagDataQuery
import navbar.NavBarItem
import productcard.ProductCardEntity
import salepagecard.SalePageCardData
import share.ShareContent
import subcategory.SubCategoryItem

/** What the sale page list presenter shows on its page. */
interface SalePageListView {
    fun updateProductWrapper(wrapper: RecommendProductAWrapper)
    fun updateLoadMoreState(wrapper: RecommendProductBWrapper)
    fun showSmartTags(smartTags: List<Android_smartTagDataQuery.Label>)
    fun showSubCategory(subCategories: List<SubCategoryItem>, listViewMode: Int)
    fun setOrderBy(orderType: SalePageOrder?, isSortEnabled: Boolean)
    /**
     * Tags and promotions arrive here as single strings and the price range as numbers, unlike the
     * sets and typed text that SalePageFilterOption holds.
     */
    fun fetchSalePages(
        tagIds: String,
        promotionIds: String,
        minPrice: Double?,
        maxPrice: Double?,
        categoryIdText: String,
    )
    /**
     * position is the index in data of the category being shown.
     */
    fun showNavBar(data: List<NavBarItem>, position: Int)
    fun updateCategoryInfo(text: String?, banner: String?, listMode: String?)
    fun showPageData(
        pageInfo: LayoutTemplateData?,
        salePages: List<ProductCardEntity>,
        recommendWrapper: RecommendProductAWrapper?,
    )
    fun appendSalePages(salePages: List<ProductCardEntity>)
    fun showSalePages(salePageCardDatas: List<SalePageCardData>)
    fun hideLoading()
    fun showLoading()
    fun showToast(msg: String)
    fun hideFloatingToolbox()
    fun updateFilterCount(hasFilter: Boolean, countTotal: Int)

    /**
     * Unpacks the nav bar data, so the page receives the sibling items and the index of the
     * current category.
     */
    fun showCategoryList(categoryList: SalePageListQuery.CategoryList) =
        showNavBar(categoryList.items, categoryList.position)

    /** Only the title is shown; this page has no place for the description or thumbnail. */
    fun showCategoryInfo(title: String, description: String, thumbnailUrl: String) =
        updateCategoryInfo(title, null, null)

    /**
     * The presenter's name for setOrderBy; a null order is passed on as it is.
     */
    fun showSortOrder(orderType: SalePageOrder?, isSortEnabled: Boolean) = setOrderBy(orderType, isSortEnabled)

    fun showProductList(
        pageInfo: LayoutTemplateData?,
        salePages: List<ProductCardEntity>,
        recommendWrapper: RecommendProductAWrapper?,
    ) = showPageData(pageInfo, salePages, recommendWrapper)

    fun appendProductList(salePages: List<ProductCardEntity>) = appendSalePages(salePages)

    /**
     * The same values as updateFilterCount: whether any filter is on, and how many options count.
     */
    fun showFilterStatus(hasFilter: Boolean, countTotal: Int) = updateFilterCount(hasFilter, countTotal)

    /**
     * The code alone becomes the toast's text, with no further message added.
     */
    fun showErrorCode(code: String) = showToast(code)

    /** Opens the share sheet with [share]'s text and link. */
    fun showShare(share: ShareContent)

    /**
     * Finishing a share only hides the loading indicator; nothing else on the page changes.
     */
    fun onShareFinished() = hideLoading()
}
