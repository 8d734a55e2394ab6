/*
 * Invoked as a suspend call, requests member info for memberId with the includeCard and
 * includeStamp flags passed through unchanged, and returns the unwrapped response.
 */
package api

import com.torlanix.retrofit.unwrap as handleResponse

/**
 * 同時取得集點/基本會員資訊
 */
internal class ComplexMemberInfoCoroutine(private val memberId: Int, private val includeCard: Boolean,
                                          private val includeStamp: Boolean) {

    suspend operator fun invoke(): ComplexMemberInfoApiData {
        return handleResponse(WebApiClient.webApiService.getComplexMemberInfo(memberId, includeCard, includeStamp))
    }

}
