package com.torlanix.category.tagcategory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.category.SalePageOrder

/** State of the tag-category list: the sort order its sale pages are listed in. */
class TagCategoryViewModel : ViewModel() {
    /** The chosen sort order; the list reloads in it when it changes. */
    val sortOrder = MutableLiveData<SalePageOrder>()
}
