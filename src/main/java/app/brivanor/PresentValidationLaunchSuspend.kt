/*
 * Suspend body that requests the open-card present validation for the repo's shop and routes the
 * outcome to emitters. A result is delivered through onNext on the main dispatcher. Any thrown
 * error goes to errorEmitter.onError, and is reported first when reportErrors is set.
 */
package app.brivanor

import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.brivanor.presentvalidation.RequestPresentType
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.FlowableEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reactive.ErrorReporter

internal class PresentValidationLaunchSuspend(
    private val reportErrors: Boolean,
    private val repo: MemberBindingRepo,
    private val successEmitter: FlowableEmitter<MemberPresentValidation>,
    private val errorEmitter: FlowableEmitter<MemberPresentValidation>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // This is the same request as MemberBindingRepo.fetchBindingState, but issued directly
            // using the repo's session shop id.
            val memberPresentValidation = TorlaNixApiClient.apiServices.memberService.getMemberPresentValidation(repo.session.getShopId(), RequestPresentType.OpenCard.value)
            withContext(Dispatchers.Main, EmitPresentValidationSuspend(successEmitter, memberPresentValidation))
        } catch (throwable: Throwable) {
            // reportErrors only controls reporting. The error reaches errorEmitter either way.
            if (reportErrors) {
                ErrorReporter.report(throwable)
            }
            errorEmitter.onError(throwable)
        }
    }
}
