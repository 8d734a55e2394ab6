package salepagefilter

/** The presenter that owns a list's filter state. */
interface SalePageFilterPresenter {
    var filterState: SalePageFilterState
}
