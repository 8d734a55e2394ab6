/*
 * Turns wallet repository calls and error-code strings into the responses and error types required
 * by the pay, error and result mapper interfaces. Every request carries the stored access token
 * and user id. kind selects the variant: confirm or set in submitRequest, send, verify or validate
 * in sendRequest, and card or API error mapping in toErrorType. Name lookups ignore case, and
 * unmatched codes fall back to a system-error value.
 */
package ixlavo

import android.os.Bundle
import com.payments91app.sdk.wallet.ApiErrorCode
import com.payments91app.sdk.wallet.CardErrorCode
import com.payments91app.sdk.wallet.ErrorType
import com.payments91app.sdk.wallet.PasscodeErrorCode
import com.payments91app.sdk.wallet.PasscodeErrorType
import com.payments91app.sdk.wallet.RawErrorCode
import com.payments91app.sdk.wallet.WalletUser
import com.payments91app.sdk.wallet.ErrorMessageMapper
import com.payments91app.sdk.wallet.PayCodeResponse

// kind selects which request variant this adapter performs
class WalletApiAdapter(
    val repo: WalletRepository,
    val accessToken: String,
    val user: WalletUser,
    val kind: Int
) : PayApi, ErrorMapper, ResultMapper {

    /**
     * The same PayCodeRequest path is used for every kind.
     */
    override suspend fun fetchPayCode(label: String): PayCodeResponse {
        return callApi(PayCodeRequest(repo, accessToken, user.id, label, null))
    }

    override suspend fun submitRequest(walletCode: String, payAccount: String): ApiResponse {
        // Only kind 2 confirms through callApi; every other kind sets the code through
        // callApiForResult.
        return if (kind == 2) {
            callApi(PayCodeConfirmRequest(repo, accessToken, user.id, walletCode, payAccount, null))
        } else {
            callApiForResult(PayCodeSetRequest(repo, accessToken, user.id, walletCode, payAccount, null))
        }
    }

    override suspend fun sendRequest(label: String): ApiResponse {
        return when (kind) {
            // Kind 0 sends through callApi, kinds 1 and 2 verify directly on the repository, and
            // any other kind validates.
            0 -> callApi(PayCodeSendRequest(repo, accessToken, user.id, label, null))
            1, 2 -> repo.verifyCode(accessToken, user.id, label)
            else -> repo.validateCode(accessToken, user.id, label)
        }
    }

    override fun restoreState(bundle: Bundle) {
    }

    override fun toPasscodeError(code: String): PasscodeErrorType {
        // For example, "passcodeinvalid" finds PasscodeInvalid; an unmatched code becomes
        // SystemError, which then maps to UncaughtError.
        val errorCode = PasscodeErrorCode.values().find { it.name.equals(code, ignoreCase = true) }
            ?: PasscodeErrorCode.SystemError
        return when (errorCode) {
            PasscodeErrorCode.UserStatusIncorrect -> PasscodeErrorType.UserStatusIncorrect
            PasscodeErrorCode.PasscodeInvalid -> PasscodeErrorType.PasscodeInvalid
            PasscodeErrorCode.PasscodeConfirmedIncorrect -> PasscodeErrorType.PasscodeConfirmedIncorrect
            else -> PasscodeErrorType.UncaughtError
        }
    }

    override fun toPayResult(code: String): PayResult {
        val errorCode = CardErrorCode.from(code)
        val errorType = ErrorType.fromCardError(errorCode)
        // The flag is true only for VerifiedCodeRestricted.
        return PayResult(errorType, errorCode == CardErrorCode.VerifiedCodeRestricted)
    }

    override fun toErrorInfo(code: String): ErrorInfo {
        val rawErrorCode = RawErrorCode.from(code)
        val errorType = ErrorType.fromRawError(rawErrorCode)
        // The message is looked up from the parsed code, not from the raw string.
        val message = ErrorMessageMapper.map(rawErrorCode)
        return ErrorInfo(errorType, message)
    }

    override fun toErrorType(code: String): ErrorType {
        return when (kind) {
            // Kind 1 treats codes as card errors, matching the mapping in toPayResult.
            1 -> {
                val errorCode = CardErrorCode.from(code)
                val errorType = ErrorType.fromCardError(errorCode)
                errorType
            }
            else -> {
                // An unmatched name defaults to SystemError and therefore yields
                // ErrorType.SystemError.
                val errorCode = ApiErrorCode.values().find { it.name.equals(code, ignoreCase = true) }
                    ?: ApiErrorCode.SystemError
                when (errorCode) {
                    ApiErrorCode.SystemError -> ErrorType.SystemError
                    ApiErrorCode.UserStatusIncorrect -> ErrorType.UserStatusIncorrect
                    ApiErrorCode.VerifiedCodeTempRestricted -> ErrorType.TempRestricted
                    ApiErrorCode.VerifiedCodeRestricted -> ErrorType.Restricted
                    // These three type and channel codes all map to SystemFatalError.
                    ApiErrorCode.TypeIncorrect,
                    ApiErrorCode.ChannelIncorrect,
                    ApiErrorCode.ChannelInvalid -> ErrorType.SystemFatalError
                    else -> ErrorType.SystemError
                }
            }
        }
    }
}
