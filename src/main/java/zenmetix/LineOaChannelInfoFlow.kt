/*
 * Cold flow: each collection fetches the LINE OA channel info for the id and emits the unwrapped
 * body.
 */
package zenmetix

import api.ApiServiceHolder
import com.torlanix.retrofit.unwrap as extractBody
import kotlinx.coroutines.flow.flow

fun getLineOAChannelInfo(lineChannelId: Int) = flow {
    val response = ApiServiceHolder.loginApiService.getLineOAChannelInfo(lineChannelId)
    emit(response.extractBody())
}
