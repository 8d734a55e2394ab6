package app.category.grid

import app.salepage.list.RecommendProductAWrapper

/**
 * Embedded recommendation block inserted between product rows.
 */
internal class SpacerItem(
    @JvmField
    val wrapper: RecommendProductAWrapper
) : DataHolderItem<RecommendProductAWrapper> {
    override val type = 3
    /**
     * The same reference as wrapper, typed as Any.
     */
    val payload: Any = wrapper
}
