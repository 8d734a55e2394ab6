package com.torlanix.module.shoppingcart.ui.checksalepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State of the cart's sale-page check: the reloads the screen is asked to run. */
class CheckSalePageViewModel : ViewModel() {
    /** Posted when the checked sale pages must be loaded again. */
    val salePageListReload = MutableLiveData<Unit>()

    /** Posted when the shopping cart must be loaded again. */
    val shoppingCartReload = MutableLiveData<Unit>()

    fun reloadSalePageList() {
        salePageListReload.postValue(Unit)
    }

    fun reloadShoppingCart() {
        shoppingCartReload.postValue(Unit)
    }
}
