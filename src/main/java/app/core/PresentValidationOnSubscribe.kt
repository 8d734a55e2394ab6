package app.core

import app.brivanor.MemberBindingRepo
import app.brivanor.PresentValidationLaunchSuspend
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Checks the open-card present for [repo]'s shop when subscribed: the request runs in a coroutine
 * on the IO dispatcher, its answer is emitted on the main thread and a failure ends the stream with
 * the error. Cancelling the subscription cancels the request.
 */
class PresentValidationOnSubscribe(private val repo: MemberBindingRepo) : FlowableOnSubscribe<MemberPresentValidation> {
    override fun subscribe(emitter: FlowableEmitter<MemberPresentValidation>) {
        val job = CoroutineScope(Dispatchers.IO).launch(block = PresentValidationLaunchSuspend(true, repo, emitter, emitter))
        emitter.setCancellable { job.cancel() }
    }
}
