package app.salepage.contract

import salepagefilter.SalePageFilterPresenter

/** What a sale page list presenter does: it owns the list's filter and loads the list. */
interface SalePageListContract : SalePageFilterPresenter {
    fun loadSalePageList()
}
