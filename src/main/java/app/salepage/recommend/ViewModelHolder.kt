package app.salepage.recommend

import com.torlanix.category.SalePageOrder
import salepagefilter.SalePageFilterOption

/** The settings one sale page list request is made with: page type, sort order, filter and list type. */
data class ViewModelHolder(
    val pageType: Int,
    val order: SalePageOrder?,
    val isFirstLoad: Boolean,
    val filterOption: SalePageFilterOption,
    val listType: Int?,
)
