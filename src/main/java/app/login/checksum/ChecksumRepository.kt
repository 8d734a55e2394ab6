package app.login.checksum

import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.module.login.LoginService
import com.torlanix.module.login.LoginService.ChecksumRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The checksum (OTP) calls of one login: [accountKey] names the account the code was sent for,
 * [userToken] the login attempt; [retryLimit] is how many wrong codes the backend allows.
 */
class ChecksumRepository(val userToken: String, val accountKey: String, val retryLimit: Int) {

    /** Checks [code]: API3061 verified (with the member), API3062 blocked, API3063 wrong, API3064 wrong with a warning. */
    suspend fun verifyChecksumCode(code: String, loginType: String): LoginReturnCode? = withContext(Dispatchers.IO) {
        LoginService.get().verifyChecksum(ChecksumRequest(accountKey, userToken, loginType, code, false)).body()
    }

    /** Sends the code again by SMS: API3052 sent, API3053 or API3059 refused. */
    suspend fun resendChecksumCode(loginType: String): LoginReturnCode? = withContext(Dispatchers.IO) {
        LoginService.get().resendChecksum(ChecksumRequest(accountKey, userToken, loginType, null, false)).body()
    }

    /** Sends the code again by a voice call: API3052 sent, API3053 or API3059 refused. */
    suspend fun resendChecksumCodeUseVoice(loginType: String): LoginReturnCode? = withContext(Dispatchers.IO) {
        LoginService.get().resendChecksum(ChecksumRequest(accountKey, userToken, loginType, null, true)).body()
    }
}
