package salepagefilter

/** A list page with a filter: it shows the filter count and takes the options the shopper picks. */
interface SalePageFilterView {
    val filterState: SalePageFilterState
    val filterPresenter: SalePageFilterPresenter
    fun onFilterOptionSelected(options: SalePageFilterOption)
    fun updateFilterCount(hasFilter: Boolean, countTotal: Int)
}
