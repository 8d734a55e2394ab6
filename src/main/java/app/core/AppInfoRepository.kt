package app.core

import appinfo.AppInfo
import com.torlanix.graphql.api.Android_getAppInfoQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppInfoRepository {

    fun queryAppInfo(appId: Int): Flowable<AppInfo> {
        return TorlaNixApiClient.queryCdn(Android_getAppInfoQuery(appId))
            .observeOn(Schedulers.computation())
            .map(AppInfoMapper.instance)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
