package viewcollection

import android.view.View

/**
 * Keeps the card views a recommendation carousel has built so that detached ones are used again
 * instead of inflating a new card for every item that scrolls in.
 */
class RecommendScope {

    private val views = mutableListOf<View>()

    /** A kept view that is not on screen when [reuse] is set, else a new one from [create], which is kept. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getOrCreate(reuse: Boolean, create: () -> T): T {
        if (reuse) {
            views.firstOrNull { it.parent == null }?.let { return it as T }
        }
        return create().also { views.add(it) }
    }
}
