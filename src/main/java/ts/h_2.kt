package ts

import config.ConfigContext
import favorite.AddFavoriteRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Flows of the favourites: adding a sale page, and running a flow on a dispatcher. */
object h_2 {
    private const val KEY_FAVORITES = "com.torlanix.favorite.salepage.ids"

    /** Adds the request's sale page to the stored favourites of its shop; emits the sale page id. */
    @JvmStatic
    fun d(request: AddFavoriteRequest): Flow<String> = flow {
        val prefs = ConfigContext.preferences
        val key = "$KEY_FAVORITES.${request.shopId}"
        val ids = prefs.getStringSet(key, emptySet()).orEmpty() + request.salePageId
        prefs.edit().putStringSet(key, ids).apply()
        emit(request.salePageId)
    }

    /** [flow] run on [dispatcher]. */
    @JvmStatic
    fun <T> i(flow: Flow<T>, dispatcher: CoroutineDispatcher): Flow<T> = flow.flowOn(dispatcher)
}
