package com.torlanix.px

import android.content.Context
import app.config.AppConfig
import app.core.FlowableUtils
import app.login.AvailableStoreObserver
import app.rx.CompositeDisposableHelper
import com.torlanix.base.api.TorlaNixApiClientV2

/**
 * After a login with an empty basket: asks the backend which retail stores serve the member, with
 * no basket ([storeId] the chosen store, when there is one).
 */
class PxLoginHandler(private val context: Context) {

    fun handle(compositeDisposableHelper: CompositeDisposableHelper, storeId: String?) {
        val disposable = FlowableUtils.applyCompose(
            TorlaNixApiClientV2.webApiService.arrangeAvailableLocation(AppConfig.AppSettings.getMerchantId(), storeId, 0, true),
            "arrangeAvailableLocation",
        ).subscribeWith(AvailableStoreObserver())
        compositeDisposableHelper.compositeDisposable.add(disposable)
    }
}
