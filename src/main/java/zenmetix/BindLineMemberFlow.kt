/*
 * Wraps one bind-line-member web call as a cold Flow. Each collection sends the stored phone, card
 * id, token, country and version values, plus fixed channel strings, to the service, unwraps the
 * body and emits it once.
 */
package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.unwrap as unwrapBody
import com.torlanix.data.model.brivanor.BindingLineMember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BindLineMemberFlow(
    private val cellPhone: String,
    private val memberCardId: Int,
    private val accessToken: String,
    private val countryCode: String,
    private val appVer: String,
    private val countryProfileId: Int,
) : Flow<BindingLineMember> {
    override suspend fun collect(flowCollector: FlowCollector<BindingLineMember>) {
        val response = WebApiClient.webApiService.bindLineMember(
            cellPhone,
            memberCardId,
            accessToken,
            "AndroidApp",
            "Mobile",
            countryCode,
            appVer,
            countryProfileId
        ).unwrapBody()
        // An exception from the call or unwrap goes to the collector, and then nothing is emitted.
        flowCollector.emit(response)
    }
}
