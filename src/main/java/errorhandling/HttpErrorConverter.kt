package errorhandling

import apierror.ApiErrorInfo
import retrofit2.HttpException

/** Turns a failed HTTP call into the [ApiErrorInfo] the app reports. */
object HttpErrorConverter {

    /** The request and answer of [e], shown to the shopper as [displayCode]. */
    fun toApiErrorInfo(e: HttpException, displayCode: String): ApiErrorInfo {
        val response = e.response()
        return ApiErrorInfo(
            response?.raw()?.request?.url?.toString().orEmpty(),
            response?.raw()?.request?.method.orEmpty(),
            e.code(),
            response?.errorBody()?.string().orEmpty(),
            displayCode,
        )
    }
}
