package com.torlanix.category.productfilter

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanix.R
import com.torlanix.search.result.SearchResultFragment
import salepagefilter.SalePageFilterOption
import salepagefilter.SalePageFilterView

/**
 * The product filter sheet of a sale page list: shown on the list fragment's child fragment manager,
 * it asks for a price range, starting from the parent's current options, and hands the new options
 * to the parent [SalePageFilterView]. The search results ([SearchResultFragment]) open it too, with
 * their own filter option's price range.
 */
class SalePageBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val host = parentFragment as? SalePageFilterView
        val search = parentFragment as? SearchResultFragment
        val searchOption = search?.searchViewModel?.buildSearchParams()?.filter
        val option = host?.filterState?.filterOption
            ?: searchOption?.let { SalePageFilterOption(it.minPrice, it.maxPrice) } ?: return null
        val context = inflater.context
        val min = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(option.minPrice)
        }
        val max = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(option.maxPrice)
        }
        val apply = Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener {
                val picked = option.copy(minPrice = min.text.toString(), maxPrice = max.text.toString())
                if (host != null) host.onFilterOptionSelected(picked)
                else search?.onFilterOptionSelected(searchOption!!.copy(minPrice = picked.minPrice, maxPrice = picked.maxPrice))
                dismiss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.search_filter) })
            addView(min)
            addView(max)
            addView(apply)
        }
    }
}
