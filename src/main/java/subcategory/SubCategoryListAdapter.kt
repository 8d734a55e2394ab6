package subcategory

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The sub-category panel laid out as a single column. */
class SubCategoryListAdapter(private val context: Context) : SubCategoryAdapter() {
    override fun createLayoutManager(parent: RecyclerView): RecyclerView.LayoutManager =
        LinearLayoutManager(context)
}
