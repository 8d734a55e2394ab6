package dynamiclink

import android.net.Uri

/** The campaign (utm_*) parameters of a shared link; null values are left out. */
data class UtmParams(
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val term: String?,
    val content: String?
)

/** The preview (title, description, image) social apps show for a shared link. */
data class SocialMetaTags(val description: String?, val imageUrl: String?, val title: String?)

/** A link to share with its campaign parameters and preview. */
data class DynamicLinkParams(val link: String, val utmParams: UtmParams? = null, val socialMetaTags: SocialMetaTags? = null)

/**
 * The link to share for [params]: the link with its utm_* parameters and the preview tags (st, sd,
 * si) added to its query. No link-shortening service is used, so the link stays long.
 */
suspend fun createShortLink(params: DynamicLinkParams): String {
    val builder = Uri.parse(params.link).buildUpon()
    fun add(key: String, value: String?) {
        if (!value.isNullOrEmpty()) builder.appendQueryParameter(key, value)
    }
    params.utmParams?.let {
        add("utm_source", it.source)
        add("utm_medium", it.medium)
        add("utm_campaign", it.campaign)
        add("utm_term", it.term)
        add("utm_content", it.content)
    }
    params.socialMetaTags?.let {
        add("st", it.title)
        add("sd", it.description)
        add("si", it.imageUrl)
    }
    return builder.build().toString()
}
