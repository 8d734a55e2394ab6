package com.torlanix.px.salepagelist

import androidx.lifecycle.ViewModel

/** State of the PX sale-page list: the paging of each sub-category's list, keyed by sub-category id. */
class PxSalePageListMainViewModel : ViewModel() {
    val pagingHolders: MutableMap<Int, PxSalePagePagingHolder> = mutableMapOf()

    /** The tabs of the category pager, one per sub-category. */
    val categoryTabs = androidx.lifecycle.MutableLiveData<List<pxsalepage.PxCategory>>()

    /** The sub-categories of the shown category. */
    val subCategories = kotlinx.coroutines.flow.MutableStateFlow<List<pxsalepage.PxCategory>>(emptyList())

    /** A tab position to scroll the pager to. */
    val scrollEvent = androidx.lifecycle.MutableLiveData<Int>()

    /** Asks the shown list to load again from its first page. */
    val refreshEvent = androidx.lifecycle.MutableLiveData<Unit>()

    /** The scroll event, as a flow; CollectFlowValueAction fires the event it holds. */
    val flowValue = kotlinx.coroutines.flow.MutableStateFlow(scrollEvent)

    /** The refresh event, as a flow; CollectSecondFlowValueAction fires the event it holds. */
    val secondFlowValue = kotlinx.coroutines.flow.MutableStateFlow(refreshEvent)
}
