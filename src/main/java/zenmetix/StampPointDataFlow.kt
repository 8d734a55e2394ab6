package zenmetix

import api.StampPointInfoCoroutine
import app.config.AppConfig
import com.torlanix.data.model.brivanor.StampPointInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Flow body of BrivaNorRepoV3.getStampPointData: emits an empty [StampPointInfo] when the stamp
 * feature is disabled, else fetches and emits it.
 */
internal suspend fun FlowCollector<StampPointInfo>.stampPointDataFlow(pointId: Int) {
    // The fetch runs on the IO dispatcher, but emit runs back in the collector's context, which
    // flow emission requires.
    if (AppConfig.AppSettings.isStampPointEnabled()) {
        val data = withContext(Dispatchers.IO) {
            StampPointInfoCoroutine(AppConfig.getShopId())()
        }
        emit(data)
    } else {
        emit(StampPointInfo())
    }
}
