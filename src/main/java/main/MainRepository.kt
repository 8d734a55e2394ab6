package main

import app.core.AppInfoRepository
import result.ResultEvent
import io.reactivex.Flowable

/** The main screen's data calls. */
class MainRepository {

    private val appInfoRepository = AppInfoRepository()

    /** The store listing of the app of shop [shopId], delivered on the main thread. */
    fun fetchAppInfo(shopId: Int): Flowable<ResultEvent> = appInfoRepository.queryAppInfo(shopId)
}
