package collect

import api.WebApiClient
import app.config.AppConfig
import app.core.PreferenceStore

/** The ids of the sale pages the logged-in member collected (favourites); none for a guest. */
class MemberMallCollectRepo {

    suspend fun fetchCollectIdList(): List<String> {
        val memberCode = PreferenceStore().getMemberCode()
        if (memberCode.isNullOrEmpty()) return emptyList()
        return WebApiClient.getMemberCollectionIds(AppConfig.getShopId(), memberCode)?.data.orEmpty()
    }
}
