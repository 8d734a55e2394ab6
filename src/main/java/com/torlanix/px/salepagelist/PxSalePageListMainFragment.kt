package com.torlanix.px.salepagelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.observers.DispatchObserver
import app.ui.listeners.ClickRouter
import com.torlanix.R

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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.px_salepage_list_main, container, false)

    /** Sets up the pager, tabs, sub-categories and first load once the view's owner is there. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwnerLiveData.observe(viewLifecycleOwner, DispatchObserver(this, view))
        view.findViewById<View>(R.id.px_layout_switch).setOnClickListener(ClickRouter(this))
    }
}
