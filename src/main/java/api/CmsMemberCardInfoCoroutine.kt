/*
 * Invoked as a suspend call, fetches the member card info for cmsId and returns the unwrapped web
 * API response.
 */
package api

import com.torlanix.retrofit.unwrap as handleResponse

/**
 * 取得會員卡card 的資訊
 */
internal class CmsMemberCardInfoCoroutine(private val cmsId: Int) {

    suspend operator fun invoke(): CmsMemberCardInfoApiReturnData {
        return handleResponse(WebApiClient.webApiService.getCmsMemberCardMemberInfo(cmsId))
    }

}
