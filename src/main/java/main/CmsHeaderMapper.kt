package main

import com.torlanix.graphql.api.GetCmsHeaderQuery
import graphql.LoginSettingsHolder
import io.reactivex.functions.Function

/**
 * Turns a [GetCmsHeaderQuery] answer into a [CmsHeader]. Header entries without a title or link
 * (e.g. the popup ad entry) are left out; a missing theme gives an empty title and no entries.
 */
class CmsHeaderMapper private constructor() : Function<LoginSettingsHolder, CmsHeader> {

    companion object {
        @JvmField
        val INSTANCE = CmsHeaderMapper()
    }

    override fun apply(holder: LoginSettingsHolder): CmsHeader {
        val data = holder.data as GetCmsHeaderQuery.Data?
        val theme = data?.cmsTheme
        val entries = theme?.header?.data.orEmpty().mapNotNull { item ->
            val title = item?.attributes?.title ?: return@mapNotNull null
            val link = item.attributes.link ?: return@mapNotNull null
            CmsHeaderEntry(title, link)
        }
        return CmsHeader(theme?.title ?: "", entries, data)
    }
}
