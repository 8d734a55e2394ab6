package com.torlanix.categorytree

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanix.data.model.category.Category
import viewmodel.PromoteDetailViewModel

/**
 * A bottom sheet with the promotion's category tree (from the activity's [PromoteDetailViewModel]),
 * children indented under their parents; the category selected when it opens comes in the
 * "key.category.tree.selected.id" argument and is marked. A pick goes to the [CategoryListener].
 */
class CategoryTreeBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /** Told which entry was picked. */
    interface CategoryListener {
        fun onCategorySelected(salePageId: Long, mode: String?)
    }

    private val viewModel: PromoteDetailViewModel by activityViewModels()
    private var listener: CategoryListener? = null

    fun setOnCategorySelectedListener(listener: CategoryListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val selectedId = arguments?.getInt("key.category.tree.selected.id", 0) ?: 0
        val rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        addRows(rows, viewModel.categories, 0, selectedId)
        return ScrollView(inflater.context).apply { addView(rows) }
    }

    private fun addRows(rows: LinearLayout, categories: List<Category>, depth: Int, selectedId: Int) {
        for (category in categories) {
            rows.addView(TextView(rows.context).apply {
                text = "${"    ".repeat(depth)}${category.name.orEmpty()} (${category.count})"
                isSelected = category.categoryId == selectedId
                setOnClickListener {
                    listener?.onCategorySelected(category.categoryId.toLong(), null)
                    dismiss()
                }
            })
            addRows(rows, category.childList, depth + 1, selectedId)
        }
    }
}
