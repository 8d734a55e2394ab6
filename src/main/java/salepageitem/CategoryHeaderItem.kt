package salepageitem

import com.torlanix.data.model.layout.LayoutTemplateData

/** The header row of a category list: the category's layout block. */
data class CategoryHeaderItem(val pageInfo: LayoutTemplateData, val categoryId: Int)
