package com.torlanix.px.salepagelist

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

/** The PX sale-page list of a category: one paged list per sub-category, in the chosen sort order. */
class PxSalePageListMainFragment : Fragment() {
    private val model: PxSalePageListMainViewModel by viewModels()
    private val layoutModel: SalePageListViewModel by viewModels()

    /** How far below the top the sub-category scrim starts, in pixels. */
    var scrimOffset: Int = 0

    fun getViewModel(): PxSalePageListMainViewModel = model

    /** The list's layout mode, which the layout switch flips. */
    fun salePageViewModel(): SalePageListViewModel = layoutModel

    /** The category this list shows, from the arguments (0 when missing). */
    fun getCategoryId(): Int = arguments?.getInt("com.torlanix.px.salepagelist.CategoryId") ?: 0
}
