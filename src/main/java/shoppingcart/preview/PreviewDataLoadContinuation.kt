/*
 * Loads shopping cart preview data into a ShoppingCartPreviewViewModel and keeps only entries
 * whose type PreviewType recognises. On both success and failure it posts
 * LocationRepository(false) to loading().
 */
package shoppingcart.preview

import app.observers2.EventHelper
import com.torlanix.module.shoppingcart.ui.preview.PreviewType
import kotlin.Exception
import kotlin.coroutines.cancellation.CancellationException
import shoppingcart.preview.LocationRepository

internal suspend fun ShoppingCartPreviewViewModel.getShoppingCartPreviewData() {
    try {
        repository.getPreviewList().run {
            filter {
                // Entries whose previewType maps to PreviewType.UnKnown are dropped before state
                // is set.
                PreviewType.from(it.previewType) != PreviewType.UnKnown
            }
        }.also { state.value = it }
        // A null or empty result after filtering fires EventHelper with holder's current value.
        if (state.value.isNullOrEmpty()) {
            EventHelper.trigger(holder.value)
        }
        loading().postValue(LocationRepository(false))
    } catch (e: Exception) {
        loading().postValue(LocationRepository(false))
        // Other exceptions are swallowed after the loading update. Cancellation is rethrown so the
        // coroutine still cancels.
        if (e is CancellationException) throw e
    }
}
