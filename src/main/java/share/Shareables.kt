package share

import config.ApiEndpoint

/** The things the app shares, each with its text and its link on the shop's site. */
object Shareables {

    /** A sale page, shared by its title and its page link. */
    class SalePage(private val title: String?, private val salePageId: Int) {
        val text: String?
            get() = title

        suspend fun createLink(): String = ApiEndpoint.baseUrl.trimEnd('/') + "/SalePage/Index/" + salePageId
    }
}
