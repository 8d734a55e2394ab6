package zenmetix

import app.config.AppConfig
import reactive.ErrorReporter
import com.torlanix.data.model.brivanor.VipMemberItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Coroutine body of BrivaNorViewModelV3.fetchMemberItem.
 * Fetches VIP member item data and hands it to [VipMemberItemCollector]; failures are reported
 * when [showError] is set.
 */
internal suspend fun CoroutineScope.fetchMemberItemCoroutine(
    showError: Boolean,
    viewModel: BrivaNorViewModelV3,
    brivaNorId: Long,
    appVer: String,
) {
    // Any failure, from the fetch or from saving in the collector, lands here. It is reported only
    // when showError is true and is otherwise dropped.
    try {
        val brandId = AppConfig.AppSettings.getShopId()
        flow<VipMemberItemData> {
            emitAll(MemberItemFetchFlow(
                brandId,
                brivaNorId,
                2,
                appVer,
            ).fetch())
        }.collect(
            VipMemberItemCollector(viewModel)
        )
    } catch (e: Throwable) {
        if (showError) {
            ErrorReporter.report(e)
        }
    }
}
