/*
 * Maps coupon API responses inside Rx streams, with the mode fixed by the two shared instances:
 * memberCoupon (0) unwraps VIP member display settings, and takeCoupon (1) checks the result of
 * taking a coupon.
 */
package app.core

import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.module.coupon.service.TakeCouponException

import io.reactivex.functions.Function

import app.url.ApiErrorCode

class CouponResponseMapper(
    private val mode: Int
) : Function<Any, Any?> {

    companion object {
        val memberCoupon = CouponResponseMapper(0)
        val takeCoupon = CouponResponseMapper(1)
    }

    override fun apply(t: Any): Any? {
        // Mode 0 turns a non-success return code into the default settings instead of an error
        // (a mapper may not return null).
        return if (mode == 0) {
            val returnModel = t as VIPMemberDisplaySettings
            if (returnModel.returnCode == ApiErrorCode.API0001.toString()
            ) {
                returnModel.data
            } else {
                VIPMemberDisplaySettingsData()
            }
        } else {
            val receiveCoupon = t as MemberCouponSetupReturnData
            // Any return code other than API0001 becomes a TakeCouponException carrying the server
            // message, or an empty message when that is null, so the stream ends with an error
            // instead of a value.
            if (receiveCoupon.returnCode != ApiErrorCode.API0001.toString()) {
                throw TakeCouponException(receiveCoupon.message ?: "")
            }
            return receiveCoupon
        }
    }

}
