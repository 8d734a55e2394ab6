/*
 * Shows one category's products in a RecyclerView. When its view is created, it finds or creates
 * that category's paging holder in the parent's view model, registers a data source that reloads
 * with the holder's params, follows the parent's layout mode and loads once. Each load fetches
 * through SalePageListQuery and replaces the adapter's whole item list.
 */
package pxsalepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.fetchData
import app.config.AppConfig
import app.ui.helpers.ErrorReporter
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.px.salepagelist.PxSalePagePagingHolder
import com.torlanix.px.salepagelist.SalePageListViewModel
import com.torlanix.px.salepagelist.SalePageViewClickAction
import kotlinx.coroutines.launch
import productcarddata.LoadingData
import salepagelist.SalePageListQuery

/**
 * One tab of the PX sale-page list: the products of sub-category [ARG_CATEGORY_ID] in its paging
 * holder's order, as a list or a grid as the main fragment's layout mode says; a tap opens the product.
 */
class PxSalePageFragment : Fragment() {

    private val adapter = Adapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { adapter = this@PxSalePageFragment.adapter }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment must be a child of PxSalePageListMainFragment, or this cast throws.
        val main = requireParentFragment() as PxSalePageListMainFragment
        val categoryId = requireArguments().getInt(ARG_CATEGORY_ID)
        // Reuses a holder that LoadSalePageTask may already have made with an order; otherwise it
        // creates one with no order.
        val holder = main.getViewModel().pagingHolders.getOrPut(categoryId) {
            PxSalePagePagingHolder(PxSalePagePagingHolder.Params(categoryId, null))
        }
        // The lambda reads holder.params when it runs rather than now, so a later change to params
        // is used.
        holder.dataSource = PxSalePagePagingHolder.DataSource { load(holder.params) }
        // Tied to the view lifecycle, so the layout manager switches between a 2-column grid and a
        // list only while this view lives.
        main.salePageViewModel().layoutMode().observe(viewLifecycleOwner) { mode ->
            (view as RecyclerView).layoutManager =
                if (mode == SalePageListViewModel.LayoutMode.Grid) GridLayoutManager(view.context, 2) else LinearLayoutManager(view.context)
        }
        load(holder.params)
    }

    /** Loads the first page of [params]' sub-category from the backend, while the page is shown. */
    private fun load(params: PxSalePagePagingHolder.Params) {
        // Skips the load when no view exists, for example when the data source fires after
        // onDestroyView.
        val owner = viewLifecycleOwnerLiveData.value ?: return
        owner.lifecycleScope.launch {
            try {
                val result = SalePageListQuery(
                    AppConfig.getShopId(), params.categoryId, 0, 0, params.orderBy?.orderType,
                    emptyList(), emptyList(), "", "", null, null,
                ).fetchData().data?.salePageList
                // A null anywhere in this chain shows an empty list instead of keeping the old
                // items.
                adapter.items = result?.category?.data.orEmpty()
            } catch (t: Throwable) {
                // On failure the error is reported and the list keeps its previous items.
                ErrorReporter.getInstance().report(t)
            }
        }
    }

    private class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<LoadingData> = emptyList()
            @android.annotation.SuppressLint("NotifyDataSetChanged")
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView as TextView
            // For example, a null title and a price of 199.00 give an empty first line and
            // "NT$199.00"; toPlainString avoids exponent notation.
            view.text = "${item.title.orEmpty()}\nNT$${item.price.toPlainString()}"
            view.setOnClickListener { SalePageViewClickAction(it).invoke(item.salePageId) }
        }
    }

    companion object {
        const val ARG_CATEGORY_ID = "com.torlanix.px.salepagelist.CategoryId"

        fun newInstance(categoryId: Int): PxSalePageFragment =
            PxSalePageFragment().apply { arguments = Bundle().apply { putInt(ARG_CATEGORY_ID, categoryId) } }
    }
}
