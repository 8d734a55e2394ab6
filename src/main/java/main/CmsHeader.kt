package main

import com.torlanix.graphql.api.GetCmsHeaderQuery

/**
 * The home screen's CMS header: the toolbar [title], the header links in order, and the theme
 * [data] the popup ad is read from.
 */
data class CmsHeader(
    val title: String,
    val entries: List<CmsHeaderEntry>,
    val data: GetCmsHeaderQuery.Data? = null,
)

/** One header link (e.g. a category): its [title] and the in-app [link] it opens. */
data class CmsHeaderEntry(
    val title: String,
    val link: String,
)
