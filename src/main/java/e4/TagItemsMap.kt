package e4

import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import listitem.PromotionSalePageItem

/**
 * The rows of each tab of a promotion page, by tag id: header rows (category picker, price tag,
 * free gift) first, then the product rows; with the tab's load progress.
 */
class TagItemsMap {
    private val rows = LinkedHashMap<String, MutableList<Any>>()
    private val progress = HashMap<String, Int>()
    private val pageSizes = HashMap<String, Int>()
    private val emptyTags = HashSet<String>()

    /** Starts one empty list for each group's tag. */
    fun setGroups(groups: List<PromotionEngineGroup>) {
        groups.forEach { rows.getOrPut(it.tagId) { ArrayList() } }
    }

    /** The rows of [tag]; empty for an unknown tag. */
    fun getList(tag: String): List<Any> = rows[tag] ?: emptyList()

    operator fun get(tag: String): List<Any> = getList(tag)

    /** Sets the header row of [header]'s kind in [tag]: replaces one of the same class, else puts it after the other headers. */
    operator fun set(tag: String, header: Any) {
        val list = rows.getOrPut(tag) { ArrayList() }
        val same = list.indexOfFirst { it.javaClass == header.javaClass }
        if (same >= 0) {
            list[same] = header
        } else {
            list.add(list.indexOfFirst { it is PromotionSalePageItem }.takeIf { it >= 0 } ?: list.size, header)
        }
    }

    fun add(tag: String, item: PromotionSalePageItem) {
        rows.getOrPut(tag) { ArrayList() }.add(item)
    }

    /** Appends a page of products to [tag]. */
    fun put(tag: String, items: List<PromotionSalePageItem>) {
        rows.getOrPut(tag) { ArrayList() }.addAll(items)
    }

    /** Removes the product rows of [tag], keeping its headers. */
    fun clear(tag: String) {
        rows[tag]?.removeAll { it is PromotionSalePageItem }
    }

    fun clear() {
        rows.clear()
        progress.clear()
        pageSizes.clear()
        emptyTags.clear()
    }

    /** The product rows of [tag]. */
    fun getItems(tag: String): List<PromotionSalePageItem> = getList(tag).filterIsInstance<PromotionSalePageItem>()

    /** Replaces the product rows of [tag] with [items], keeping its headers. */
    fun setItems(tag: String, items: List<PromotionSalePageItem>) {
        clear(tag)
        put(tag, items)
    }

    /** Sets how many products one page of [tag] holds. */
    fun setPageSize(tag: String, size: Int) {
        pageSizes[tag] = size
    }

    /** The index of the next page of [tag]: the pages already held, by its page size (100 until set). */
    fun getPageIndex(tag: String): Int = getSalePageCount(tag) / (pageSizes[tag] ?: DEFAULT_PAGE_SIZE).coerceAtLeast(1)

    /** Marks that [tag] has no more products to load. */
    fun markEmpty(tag: String) {
        emptyTags.add(tag)
    }

    fun setProgress(tag: String, percent: Int) {
        progress[tag] = percent
    }

    /** The number of product rows of [tag]: the offset of its next page. */
    fun getSalePageCount(tag: String): Int = getList(tag).count { it is PromotionSalePageItem }

    /** Sets the product count of [tag]'s category picker row. */
    fun updateCategoryCount(tag: String, totalCount: Int) {
        getList(tag).filterIsInstance<yd.CategoryTabItem>().forEach { row ->
            row.item = row.item?.copy(count = totalCount)
        }
    }

    /** Every product row of every tab. */
    fun values(): List<PromotionSalePageItem> = rows.values.flatten().filterIsInstance<PromotionSalePageItem>()

    private companion object {
        const val DEFAULT_PAGE_SIZE = 100
    }
}
