package androidx.window.embedding

import subcategory.SubCategoryItem
import java.util.function.Predicate

/** Matches the sub-category whose id is [id]. */
class SubCategoryIdPredicate(private val id: Int) : Predicate<SubCategoryItem> {
    override fun test(item: SubCategoryItem): Boolean = item.id == id
}
