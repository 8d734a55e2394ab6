/*
 * Wraps a Retrofit wallet service so that each call gives a WalletResult instead of throwing.
 * Every method hands its service call and a mapper for the answer's Data to call, which sorts the
 * answer by ReturnCode into Success, Failure or Error. Pay methods and pay codes are parsed with
 * Gson or drawn with drawCode. Passcode calls fold each outcome into an ApiResponse whose code is
 * null only on success.
 */
package ixlavo

import androidx.compose.ui.graphics.ImageBitmap
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.payments91app.sdk.wallet.CodeType
import com.payments91app.sdk.wallet.CreditCardDetails
import com.payments91app.sdk.wallet.PayCodeResponse
import com.payments91app.sdk.wallet.PayType
import com.payments91app.sdk.wallet.PaymentMethod
import com.payments91app.sdk.wallet.PaymentMethodsResponse
import com.payments91app.sdk.wallet.StoredValueDetails
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The wallet backend's calls; each answers `{ReturnCode, Message, Data}` (API0001 when done, else an error code). */
interface WalletService {

    @GET("webapi/wallet/{userId}/payment-methods")
    suspend fun getPaymentMethods(
        @Header("Authorization") token: String,
        @Path("userId") userId: String,
        @Query("payType") payType: String,
        @Query("scope") scope: String,
    ): JsonObject

    @GET("webapi/wallet/{userId}/payment-code")
    suspend fun getPaymentCode(
        @Header("Authorization") token: String,
        @Path("userId") userId: String,
        @Query("codeType") codeType: String,
        @Query("methodId") methodId: String,
    ): JsonObject

    @POST("webapi/wallet/{userId}/pay-codes")
    suspend fun getPayCode(
        @Header("Authorization") token: String,
        @Path("userId") userId: String,
        @Body body: JsonObject,
    ): JsonObject

    @GET("webapi/wallet/{userId}/pay-codes/{code}")
    suspend fun getPayCodeState(
        @Header("Authorization") token: String,
        @Path("userId") userId: String,
        @Path("code") code: String,
    ): JsonObject

    /**
     * The action is a path segment, so this one endpoint serves send, set, confirm, verify and
     * validate.
     */
    @POST("webapi/wallet/{userId}/passcode/{action}")
    suspend fun passcode(
        @Header("Authorization") token: String,
        @Path("userId") userId: String,
        @Path("action") action: String,
        @Body body: JsonObject,
    ): JsonObject
}

/** A refused call's [code] and [message]. */
data class ApiError(val code: String, val message: String)

/** A wallet call's outcome: its data, the backend's refusal, or a failed call. */
sealed class WalletResult<out T> {
    data class Success<T>(val data: T) : WalletResult<T>()
    /**
     * Failure means the backend answered, but its ReturnCode was not API0001.
     */
    data class Failure(val error: ApiError) : WalletResult<Nothing>()
    /**
     * Error means the call threw, either while sending or while reading its answer.
     */
    data class Error(val throwable: Throwable) : WalletResult<Nothing>()
}

/** The wallet's backend calls, as [WalletResult]s. */
class WalletRepository(private val service: WalletService) {

    private val gson = Gson()

    /**
     * Any exception, whether from the network or from map itself, becomes Error, so a malformed
     * Data element is reported as a failed call rather than a refusal.
     */
    private suspend fun <T> call(request: suspend () -> JsonObject, map: (JsonElement) -> T): WalletResult<T> =
        try {
            val answer = request()
            // A missing ReturnCode becomes the empty string, which never equals API0001, so such
            // an answer is a Failure with an empty code.
            val code = answer.get("ReturnCode")?.asString.orEmpty()
            if (code == "API0001") {
                // Data is passed as it is and is null when absent; mappers that read its fields
                // then throw, and the result becomes Error.
                WalletResult.Success(map(answer.get("Data")))
            } else {
                // A Message that is missing or JSON null gives an empty message instead of an
                // exception.
                WalletResult.Failure(ApiError(code, answer.get("Message")?.takeIf { !it.isJsonNull }?.asString.orEmpty()))
            }
        } catch (e: Exception) {
            WalletResult.Error(e)
        }

    /**
     * Each item of the Data array becomes a PaymentMethod. isDefault and isDisabled are false when
     * absent. A missing id or type throws, which turns the whole list into an Error.
     */
    suspend fun getPaymentMethods(accessToken: String, userId: String, payType: String, scope: String) =
        call({ service.getPaymentMethods(accessToken, userId, payType, scope) }) { data ->
            PaymentMethodsResponse(
                data.asJsonArray.map { it.asJsonObject }.map { item ->
                    val type = item.get("type").asString
                    // details is parsed as CreditCardDetails for the credit-card pay type and as
                    // StoredValueDetails for every other type.
                    val detailsType =
                        if (PayType.fromCode(type) == PayType.CreditCard) CreditCardDetails::class.java else StoredValueDetails::class.java
                    PaymentMethod(
                        id = item.get("id").asString,
                        type = type,
                        isDefault = item.get("isDefault")?.asBoolean == true,
                        isDisabled = item.get("isDisabled")?.asBoolean == true,
                        details = gson.fromJson(item.get("details"), detailsType),
                    )
                },
            )
        }

    /** The method's pay code, drawn as [codeType]. */
    suspend fun getPaymentCode(accessToken: String, userId: String, codeType: String, methodId: String): WalletResult<ImageBitmap> =
        call({ service.getPaymentCode(accessToken, userId, codeType, methodId) }) { data ->
            drawCode(data.asJsonObject.get("payCode").asString,
                if (codeType == CodeType.QRCode.name) BarcodeFormat.QR_CODE else BarcodeFormat.CODE_128)
        }

    /** A new pay code for [paymentMethod], with its lifetime; [grant] is the member's payment grant, if any. */
    suspend fun getPaymentMethodPayCode(
        accessToken: String,
        requestId: String,
        userId: String,
        paymentMethod: String?,
        grant: String?,
    ) = call({
        // A null paymentMethod or grant is kept as a JSON null member of the body object.
        service.getPayCode(accessToken, userId, JsonObject().apply {
            addProperty("requestId", requestId)
            addProperty("paymentMethod", paymentMethod)
            addProperty("grant", grant)
        })
    }) { data -> gson.fromJson(data, PayCodeResponse::class.java) }

    /** Whether the pay code [code] has been paid with. */
    suspend fun isPayCodeUsed(accessToken: String, userId: String, code: String) =
        call({ service.getPayCodeState(accessToken, userId, code) }) { data -> data.asJsonObject.get("used").asBoolean }

    /** A passcode call ([action]: send, set, confirm, verify, validate) with [code] and the [payAccount] it is for. */
    suspend fun passcode(accessToken: String, userId: String, action: String, code: String, payAccount: String?) =
        call({
            // The mapper ignores Data, so a completed call gives both fields null. A refusal keeps
            // the backend's code and message, and a call that threw becomes code SystemError with
            // the exception's message.
            service.passcode(accessToken, userId, action, JsonObject().apply {
                addProperty("code", code)
                addProperty("payAccount", payAccount)
            })
        }) { ApiResponse(null, null) }.let { result ->
            when (result) {
                is WalletResult.Success -> result.data
                is WalletResult.Failure -> ApiResponse(result.error.code, result.error.message)
                is WalletResult.Error -> ApiResponse("SystemError", result.throwable.message)
            }
        }

    /**
     * Verify and validate pass no payAccount, so it is null in the body.
     */
    suspend fun verifyCode(accessToken: String, userId: String, code: String) = passcode(accessToken, userId, "verify", code, null)

    suspend fun validateCode(accessToken: String, userId: String, code: String) = passcode(accessToken, userId, "validate", code, null)
}
