/*
 * Appends products to a shared item list and inserts embedded recommendation spacers among them.
 * Products get spacers only while a header is set. layoutMode gives two columns for GRID and one
 * otherwise, and rowItemCount carries the product count from one call to the next.
 */
package app.category.grid

import app.salepage.list.RecommendProductAWrapper
import app.salepage.list.RecommendProductBWrapper
import com.torlanix.category.newcategory.SalePageCategoryAdapter

/**
 * Builds the product grid data list.
 */
internal class ProductListBuilder(
    val items: MutableList<DataHolderItem<*>>
) {
    var layoutMode = SalePageCategoryAdapter.ViewType.GRID
    var rowItemCount = 0
    var header: RecommendProductAWrapper? = null
        private set
    var footerInfo: RecommendProductBWrapper? = null
        private set

    fun setHeader(header: RecommendProductAWrapper?) {
        this.header = header
    }

    fun setFooterInfo(footerInfo: RecommendProductBWrapper?) {
        this.footerInfo = footerInfo
    }

    /** Drops the recommend B rows (title, products, loading row) before they are laid out again. */
    fun reset() {
        items.removeAll { it is TextItem || it is ProductInfoItem || it is EmptyItem }
    }

    /**
     * Adds a single trailing spacer only when a header exists, the list is non-empty and the list
     * holds no spacer yet.
     */
    fun ensureSpacer() {
        val currentHeader = header ?: return
        if (items.isNotEmpty() && items.none { it is SpacerItem }) {
            items.add(SpacerItem(wrapper = currentHeader))
        }
    }

    fun addProducts(products: List<ProductSimpleItem>) {
        val currentHeader = header
        if (currentHeader == null) {
            items.addAll(products)
            return
        }

        // A first row of -1 or lower falls back to row 0. Example: GRID, first row 1, interval 3,
        // rowItemCount 0 and no spacer yet; spacers then go before batch products 2 and 8.
        val spacerPosition = currentHeader.embeddedRule.firstRow.takeIf { it > -1 } ?: 0
        val intervalRows = currentHeader.embeddedRule.interval
        val columns = if (layoutMode === SalePageCategoryAdapter.ViewType.GRID) 2 else 1
        val totalBeforeLoad = rowItemCount
        // This is read once before the loop, so a spacer placed by position in this batch leaves
        // later rows on the spacer-absent branch.
        val spacerInserted = items.any { it is SpacerItem }
        var rowIndex = 0

        products.forEachIndexed { index, product ->
            rowIndex = index

            // Spacer at the configured position
            val isPositionMatched = !spacerInserted && (totalBeforeLoad + rowIndex) == (spacerPosition * columns)

            // Spacer at every interval of rows
            val currentRowNumber = if ((rowIndex + totalBeforeLoad) % columns == 0) {
                (rowIndex + totalBeforeLoad) / columns
            } else {
                -1
            }

            val totalRowsOffset = if (spacerInserted) {
                currentRowNumber
            } else {
                currentRowNumber - spacerPosition
            }

            // An interval of -1 turns off repeated spacers. A product that does not start a row
            // gets -1 and never qualifies.
            val shouldInsertIntervalSpacer = intervalRows != -1 && totalRowsOffset > 0 && totalRowsOffset % intervalRows == 0

            if (isPositionMatched || shouldInsertIntervalSpacer) {
                items.add(SpacerItem(wrapper = currentHeader))
                // After the reset, rowItemCount counts products since the latest spacer.
                rowItemCount = 0
            }

            items.add(product)
            rowItemCount++
        }
    }
}
