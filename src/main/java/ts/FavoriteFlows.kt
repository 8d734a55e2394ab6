package ts

import api.PromotionApiService
import app.url.ApiErrorCode
import favorite.AddFavoriteRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Flows of the favourites: adding a sale page, and running a flow on a dispatcher. */
object FavoriteFlows {

    /** Adds the request's sale page to the favourites of its shop; emits the sale page id once it is added. */
    @JvmStatic
    fun addFavorite(request: AddFavoriteRequest): Flow<String> = flow {
        val result = PromotionApiService.addFavorite(request.shopId.toInt(), request.salePageId.toLong())
        if (ApiErrorCode.from(result.returnCode) != ApiErrorCode.API0001) throw IllegalStateException(result.message)
        emit(request.salePageId)
    }

    /** [flow] run on [dispatcher]. */
    @JvmStatic
    fun <T> flowOn(flow: Flow<T>, dispatcher: CoroutineDispatcher): Flow<T> = flow.flowOn(dispatcher)
}
