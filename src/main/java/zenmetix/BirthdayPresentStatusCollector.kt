/*
 * Fetches the birthday present status for the given year and internal birthday from the web API
 * and emits the unwrapped response body to the collector.
 */
package zenmetix

import api.WebApiClient
import com.torlanix.retrofit.unwrap as unwrapBody
import kotlinx.coroutines.flow.FlowCollector

internal class BirthdayPresentStatusCollector(
    private val year: Int,
    private val internalBirthday: String
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val resp = WebApiClient.webApiService.getBirthdayPresentStatus(year, internalBirthday)
        collector.emit(resp.unwrapBody())
    }
}
