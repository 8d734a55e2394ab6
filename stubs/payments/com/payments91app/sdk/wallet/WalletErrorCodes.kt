// Stand-in for the payments SDK's error codes and their mapping in com.payments91app.sdk.wallet (the SDK is not served); only the called members.
package com.payments91app.sdk.wallet

/** Error codes of the pay-code call. */
enum class PayCodeErrorCode {
    GrantIncorrect, AccountWrong, Unknown;

    companion object {
        fun from(code: String?): PayCodeErrorCode = values().find { it.name.equals(code, ignoreCase = true) } ?: Unknown
    }
}

/** Error codes of the wallet's account calls. */
enum class ApiErrorCode {
    SystemError, UserStatusIncorrect, VerifiedCodeTempRestricted, VerifiedCodeRestricted,
    TypeIncorrect, ChannelIncorrect, ChannelInvalid,
}

/** Error codes of the passcode calls. */
enum class PasscodeErrorCode { SystemError, UserStatusIncorrect, PasscodeInvalid, PasscodeConfirmedIncorrect }

/** The passcode errors the passcode pages show. */
enum class PasscodeErrorType { UserStatusIncorrect, PasscodeInvalid, PasscodeConfirmedIncorrect, UncaughtError }

/** Error codes of the card calls. */
enum class CardErrorCode {
    SystemError, CardExpired, CardDeclined, VerifiedCodeTempRestricted, VerifiedCodeRestricted;

    companion object {
        fun from(code: String?): CardErrorCode = values().find { it.name.equals(code, ignoreCase = true) } ?: SystemError
    }
}

/** Error codes as the backend sends them. */
enum class RawErrorCode {
    SystemError, UserStatusIncorrect, CardExpired, CardDeclined, PasscodeInvalid;

    companion object {
        fun from(code: String?): RawErrorCode = values().find { it.name.equals(code, ignoreCase = true) } ?: SystemError
    }
}

/** How the wallet treats an error. */
enum class ErrorType {
    SystemError, SystemFatalError, UserStatusIncorrect, TempRestricted, Restricted, CardInvalid;

    companion object {
        fun fromCardError(code: CardErrorCode): ErrorType = when (code) {
            CardErrorCode.CardExpired, CardErrorCode.CardDeclined -> CardInvalid
            CardErrorCode.VerifiedCodeTempRestricted -> TempRestricted
            CardErrorCode.VerifiedCodeRestricted -> Restricted
            CardErrorCode.SystemError -> SystemError
        }

        fun fromRawError(code: RawErrorCode): ErrorType = when (code) {
            RawErrorCode.UserStatusIncorrect -> UserStatusIncorrect
            RawErrorCode.CardExpired, RawErrorCode.CardDeclined -> CardInvalid
            else -> SystemError
        }
    }
}

/** The message shown for each backend error code. */
object ErrorMessageMapper {
    fun map(code: RawErrorCode): String = when (code) {
        RawErrorCode.SystemError -> "The service is busy. Please try again later."
        RawErrorCode.UserStatusIncorrect -> "Your wallet account is not active."
        RawErrorCode.CardExpired -> "This card has expired. Please use another card."
        RawErrorCode.CardDeclined -> "This card was declined. Please use another card."
        RawErrorCode.PasscodeInvalid -> "The passcode is incorrect."
    }
}
