/*
 * Adapts a LoginResultHandler to RxJava's Function8, so eight login-time values can be merged into
 * one result. Those values are VIP data, a string, login settings, display settings, the
 * first-download response, two present validations and a referee insert. apply passes the
 * arguments to the handler in the same order and returns its result unchanged.
 */
package app.login

import graphql.LoginSettingsHolder
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.presentvalidation.DispatchFirstDownloadPresentResponse
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.referee.RefereeInsert
import io.reactivex.functions.Function8

internal class PresentCombiner(val function: LoginResultHandler) : Function8<VipMemberDataRoot, String, LoginSettingsHolder, VIPMemberDisplaySettings, DispatchFirstDownloadPresentResponse, MemberPresentValidation, MemberPresentValidation, RefereeInsert, Any>{
    override fun apply(
            t1: VipMemberDataRoot,
            t2: String,
            t3: LoginSettingsHolder,
            t4: VIPMemberDisplaySettings,
            t5: DispatchFirstDownloadPresentResponse,
            t6: MemberPresentValidation,
            t7: MemberPresentValidation,
            t8: RefereeInsert
    ): Any {
        return function.invoke(t1, t2, t3, t4, t5, t6, t7, t8)
    }
}
