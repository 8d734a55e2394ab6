/*
 * Shows the search filter's categories in a list: the view is a RecyclerView fed by
 * CategoryAdapter, whose update call swaps the rows and the selected id together. FilterViewModel
 * is taken from the activity, so fragments of the same activity get the same FilterState flow.
 */
package com.torlanix.search.result.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import category.CouponItemData
import kotlinx.coroutines.flow.MutableStateFlow

/** The search filter's category page: the result's categories, the selected one marked. */
class SearchFilterCategoryFragment : Fragment() {

    val adapter = lazy { CategoryAdapter() }
    val viewModel = lazy { androidx.lifecycle.ViewModelProvider(requireActivity())[FilterViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            // The lazy adapter is created on the first view and kept by the fragment, so a
            // recreated view reuses it with its rows.
            adapter = this@SearchFilterCategoryFragment.adapter.value
        }

    /** The filter's state: the category picked, null for none. */
    data class FilterState(val selectedCategoryId: Int? = null)

    /** Holds the search filter's state across its pages. */
    class FilterViewModel : ViewModel() {
        val filterState = MutableStateFlow(FilterState())
    }

    /** The category rows, "name (count)", the selected one checked. */
    class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<CouponItemData> = emptyList()
        private var selectedId = 0

        /**
         * Replaces both the rows and the selection, then redraws every row, since any row's check
         * mark may have changed.
         */
        fun update(list: List<CouponItemData>, selected: Int) {
            items = list
            selectedId = selected
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // With id 3 selected, the row whose id is 3 reads, for example, "✓ Shoes (12)"; other
            // rows have no prefix.
            val item = items[position]
            (holder.itemView as TextView).text = (if (item.id == selectedId) "✓ " else "") + "${item.name} (${item.count})"
        }
    }
}
