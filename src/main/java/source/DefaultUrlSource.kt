package source

import app.config.AppConfig
import config.ApiEndpoint
import java.net.URI

/**
 * The [UrlSource] of the running app: every host is the one of the [ApiEndpoint.baseUrl] setting
 * (host, port and path, without scheme or trailing slash), and the shop id is the configured one.
 */
class DefaultUrlSource : UrlSource {
    override val oemBaseUrl: String
        get() = apiHost()

    override val merchantBaseUrl: String
        get() = apiHost()

    override val baseUrl: String
        get() = apiHost()

    override val shopId: Int
        get() = AppConfig.getShopId()

    private fun apiHost(): String {
        val uri = URI(ApiEndpoint.baseUrl)
        return (uri.rawAuthority ?: "") + (uri.rawPath ?: "").trimEnd('/')
    }
}
