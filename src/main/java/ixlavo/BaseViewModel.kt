package ixlavo

import androidx.lifecycle.ViewModel

/** A wallet page's view model: hands a call's result to the page's callbacks. */
abstract class BaseViewModel : ViewModel() {

    /** Runs [onFinish], then [onSuccess] with the data, [onFailure] with a refusal or [onError] with a failed call. */
    fun <T> handleResult(
        result: WalletResult<T>,
        onFailure: (WalletResult.Failure) -> Unit,
        onError: (Throwable) -> Unit,
        onFinish: () -> Unit = {},
        onSuccess: (T) -> Unit,
    ) {
        onFinish()
        when (result) {
            is WalletResult.Success -> onSuccess(result.data)
            is WalletResult.Failure -> onFailure(result)
            is WalletResult.Error -> onError(result.throwable)
        }
    }
}
