package ixlavo

import android.os.Bundle
import com.payments91app.sdk.wallet.ErrorType
import com.payments91app.sdk.wallet.PasscodeErrorType
import com.payments91app.sdk.wallet.PayCodeResponse
import java.io.IOException

/** The wallet calls a wallet page makes. */
interface PayApi {
    suspend fun fetchPayCode(label: String): PayCodeResponse
    suspend fun submitRequest(walletCode: String, payAccount: String): ApiResponse
    suspend fun sendRequest(label: String): ApiResponse
    fun restoreState(bundle: Bundle)
}

/** Turns the backend's error codes into what the wallet pages show. */
interface ErrorMapper {
    fun toPasscodeError(code: String): PasscodeErrorType
    fun toErrorInfo(code: String): ErrorInfo
    fun toErrorType(code: String): ErrorType
}

/** Turns a card call's error code into its result. */
interface ResultMapper {
    fun toPayResult(code: String): PayResult
}

/** A passcode call's answer: its error [code] and [message], both null when it was done. */
data class ApiResponse(val code: String?, val message: String?)

/** A card call's error [type]; [restricted] when the member may no longer verify. */
data class PayResult(val type: ErrorType, val restricted: Boolean)

/** An error's [type] and the [message] shown for it. */
data class ErrorInfo(val type: ErrorType, val message: String)

/** One wallet backend call. */
fun interface WalletRequest<T> {
    suspend fun send(): WalletResult<T>
}

/** Sends [request]: its data, or an IOException with the refusal's code. */
suspend fun <T> callApi(request: WalletRequest<T>): T =
    when (val result = request.send()) {
        is WalletResult.Success -> result.data
        is WalletResult.Failure -> throw IOException(result.error.code)
        is WalletResult.Error -> throw IOException(result.throwable)
    }

/** Sends [request]: a refusal or failure is in the answer's code. */
suspend fun callApiForResult(request: WalletRequest<ApiResponse>): ApiResponse =
    try {
        callApi(request)
    } catch (e: IOException) {
        ApiResponse(e.message ?: "SystemError", e.message)
    }

/** Asks for a pay code of the payment method [label]. */
class PayCodeRequest(val repo: WalletRepository, val accessToken: String, val userId: String, val label: String, val grant: String?) :
    WalletRequest<PayCodeResponse> {
    override suspend fun send() =
        repo.getPaymentMethodPayCode(accessToken, java.util.UUID.randomUUID().toString(), userId, label, grant)
}

/** Sends the passcode [code] to the member. */
class PayCodeSendRequest(val repo: WalletRepository, val accessToken: String, val userId: String, val code: String, val payAccount: String?) :
    WalletRequest<ApiResponse> {
    override suspend fun send() = WalletResult.Success(repo.passcode(accessToken, userId, "send", code, payAccount))
}

/** Confirms the passcode [code] for [payAccount]. */
class PayCodeConfirmRequest(
    val repo: WalletRepository, val accessToken: String, val userId: String, val code: String, val payAccount: String, val extra: String?,
) : WalletRequest<ApiResponse> {
    override suspend fun send() = WalletResult.Success(repo.passcode(accessToken, userId, "confirm", code, payAccount))
}

/** Sets the passcode [code] for [payAccount]. */
class PayCodeSetRequest(
    val repo: WalletRepository, val accessToken: String, val userId: String, val code: String, val payAccount: String, val extra: String?,
) : WalletRequest<ApiResponse> {
    override suspend fun send() = WalletResult.Success(repo.passcode(accessToken, userId, "set", code, payAccount))
}
