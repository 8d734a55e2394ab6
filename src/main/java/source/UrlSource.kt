package source

/** Where the app's web URLs are built from: the hosts (no scheme, no trailing slash) and the shop id. */
interface UrlSource {
    /** The host the shop's web pages are served from, e.g. "shop.example". */
    val oemBaseUrl: String

    /** The merchant site's host. */
    val merchantBaseUrl: String

    /** The API host. */
    val baseUrl: String

    val shopId: Int
}
