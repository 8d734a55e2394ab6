/*
 * Suspend block that pushes one already-fetched MemberPresentValidation into a Flowable emitter.
 * PresentValidationLaunchSuspend runs it on the main dispatcher, so onNext is called there.
 */
package app.brivanor

import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import io.reactivex.FlowableEmitter
import kotlinx.coroutines.CoroutineScope

internal class EmitPresentValidationSuspend(
    private val successEmitter: FlowableEmitter<MemberPresentValidation>,
    private val success: MemberPresentValidation
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        successEmitter.onNext(success)
    }
}
