/*
 * Fetches app info for an app id through the CDN query, maps the response to a ResultEvent on the
 * computation scheduler, then delivers it on the Android main thread.
 */
package app.core

import result.ResultEvent
import com.torlanix.graphql.api.Android_getAppInfoQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppInfoRepository {

    fun queryAppInfo(appId: Int): Flowable<ResultEvent> {
        return TorlaNixApiClient.queryCdn(Android_getAppInfoQuery(appId))
            .observeOn(Schedulers.computation())
            .map(AppInfoMapper)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
