package subcategory

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The sub-category panel laid out as a three-column grid. */
class SubCategoryGridAdapter(private val context: Context) : SubCategoryAdapter() {
    override fun createLayoutManager(parent: RecyclerView): RecyclerView.LayoutManager =
        GridLayoutManager(context, 3)
}
