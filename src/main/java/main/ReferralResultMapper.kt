package main

import app.url.ApiErrorCode
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeRegisterType
import io.reactivex.functions.Function
import referee.RefereeInsertWrapper

/**
 * Turns the referral-code binding answer into the result shown to the member: API0001 is a
 * success with its register type; any other code a failure naming the member already bound.
 */
class ReferralResultMapper private constructor() : Function<RefereeInsert, RefereeInsertWrapper> {

    companion object {
        @JvmField
        val INSTANCE = ReferralResultMapper()
    }

    override fun apply(result: RefereeInsert): RefereeInsertWrapper {
        val data = result.data
        return if (result.returnCode == ApiErrorCode.API0001.toString()) {
            RefereeInsertWrapper(isSuccess = true, registerType = data?.registerType ?: RefereeRegisterType.None)
        } else {
            RefereeInsertWrapper(isSuccess = false, memberName = data?.name ?: "", memberCode = data?.code ?: "")
        }
    }
}
