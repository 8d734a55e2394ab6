package com.torlanix.category.tagcategory

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

/** The sale-page list of one tag category; its list follows [viewModel]'s sort order. */
class TagCategoryFragment : Fragment() {
    val viewModel: TagCategoryViewModel by viewModels()
}
