package main

/** The home screen's CMS header: the toolbar [title] and the header links, in order. */
data class CmsHeader(
    val title: String,
    val entries: List<CmsHeaderEntry>,
)

/** One header link (e.g. a category): its [title] and the in-app [link] it opens. */
data class CmsHeaderEntry(
    val title: String,
    val link: String,
)
