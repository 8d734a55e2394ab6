/*
 * Maps two API results in Rx streams by mode: shopStatus (0) turns an app-enable query into a
 * ShopStatus, and vipSettings (1) unwraps VIP member display settings.
 */
package app.core

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppEnableStatusQuery
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException

import io.reactivex.functions.Function

import app.url.ApiErrorCode
import graphql.LoginSettingsHolder

class ShopStatusOrVipSettingsMapper(
    private val mode: Int
) : Function<Any, Any?> {
    companion object {
        val shopStatus = ShopStatusOrVipSettingsMapper(0)
        val vipSettings = ShopStatusOrVipSettingsMapper(1)
    }

    override fun apply(t: Any): Any? {
        return if (mode == 0) {
            val data = t as LoginSettingsHolder
            ShopStatus().also { shopStatus ->
                shopStatus.IsEnable =
                    (data.data as AppEnableStatusQuery.Data?)?.appState?.appEnableStatus?.isEnable ?: false
            }
        } else {
            val returnModel = t as VIPMemberDisplaySettings
            when (returnModel.returnCode) {
                ApiErrorCode.API0001.toString() -> {
                    returnModel.data
                }
                else -> {
                    // Unlike CouponResponseMapper's mode 0, a non-API0001 code here fails the
                    // stream with ApiErrorException instead of falling back to defaults.
                    throw ApiErrorException(returnModel.message)
                }
            }

        }
    }

}
