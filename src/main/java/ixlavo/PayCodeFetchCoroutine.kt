/*
 * Fetches a payment method's pay code through the view model's repository and hands the result to
 * handleResult with four outcome branches. A coded failure picks a new request id, blanks the
 * shown code, then either clears the grant and reloads or publishes a method or fatal error. The
 * other failure branch publishes a fatal error and blanks the code. On success it launches
 * rendering of the code, replaces the expiry countdown and makes sure a polling job is running. It
 * reads and writes view-model fields directly, so the view model and this class share all of that
 * state.
 */
package ixlavo

import androidx.lifecycle.viewModelScope
import com.payments91app.sdk.wallet.PayCodeErrorCode
import com.payments91app.sdk.wallet.PayError
import kotlinx.coroutines.launch
import java.util.UUID

internal class PayCodeFetchCoroutine(val viewModel: IxlaVoViewModel, val paymentMethod: String?, val extra: String?) {

    suspend fun run() {
        val vm = viewModel
        val result = vm.repo.getPaymentMethodPayCode(
            vm.accessToken,
            vm.requestId,
            vm.user.id,
            paymentMethod,
            extra
        )
        vm.handleResult(
            result,
            { failure ->
                viewModel.requestId = UUID.randomUUID().toString()
                // Falls back to defaultPageState when no page state has been published yet.
                val cur = viewModel.pageState.value ?: viewModel.defaultPageState
                viewModel.mutablePageState.value = cur.copy(payCode = "", barcode = null, qrCode = null)
                when (PayCodeErrorCode.from(failure.error.code)) {
                    PayCodeErrorCode.GrantIncorrect -> {
                        // The grant is cleared before reload runs, so reload starts without the
                        // rejected grant.
                        viewModel.grantCode = null
                        viewModel.reload()
                    }
                    // Only AccountWrong maps to MethodError; any other code, including
                    // unrecognised ones, ends in SystemFatalError.
                    PayCodeErrorCode.AccountWrong -> viewModel.mutableError.value = PayError.MethodError
                    else -> viewModel.mutableError.value = PayError.SystemFatalError
                }
            },
            { _ ->
                val cur = viewModel.pageState.value ?: viewModel.defaultPageState
                viewModel.mutableError.value = PayError.SystemFatalError
                viewModel.mutablePageState.value = cur.copy(payCode = "", barcode = null, qrCode = null)
            },
            onFinish = {
                viewModel.loading.value = false
            },
            onSuccess = { data ->
                viewModel.requestId = UUID.randomUUID().toString()
                val payCode = data.payCode
                if (payCode != null) {
                    // Loading is set true again before rendering starts in its own viewModelScope
                    // coroutine, so the spinner covers the render step.
                    viewModel.loading.value = true
                    viewModel.viewModelScope.launch { PayCodeRenderCoroutine(viewModel, payCode).run() }
                }
                val expiresIn = data.expiresIn
                if (expiresIn != null) {
                    // Converts seconds to milliseconds: 90 gives 90000; multiplying by 1000L makes
                    // the product a Long.
                    val millis = expiresIn.toInt() * 1000L
                    // Cancelling first matters because countdownTimer is then overwritten, which
                    // would drop the only reference to a still-running timer.
                    viewModel.cancelCountdown()
                    val timer = PayCodeCountDownTimer(millis, viewModel)
                    viewModel.countdownTimer = timer
                    timer.start()
                }
                // Restart the polling job unless it is already running
                val job = viewModel.pollingJob
                if (job == null || !job.isActive) {
                    val current = viewModel.pollingJob
                    // A job that is not active, not completed and not cancelled is a lazily
                    // created one that never started, so start() begins it; a finished or
                    // cancelled job is replaced by a newly launched polling coroutine.
                    if (current != null && !current.isCompleted && !current.isCancelled) {
                        current.start()
                    } else {
                        viewModel.pollingJob = viewModel.viewModelScope.launch { PayCodePollingCoroutine(viewModel).run() }
                    }
                }
            }
        )
    }
}
