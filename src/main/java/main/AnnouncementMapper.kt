package main

import app.core.ShowAnnouncement
import com.torlanix.graphql.api.AppAnnouncementQuery
import graphql.LoginSettingsHolder
import io.reactivex.functions.Function

/**
 * Turns an [AppAnnouncementQuery] answer into the announcement dialogs to show, in order;
 * entries without a code or message are dropped.
 */
class AnnouncementMapper private constructor() : Function<LoginSettingsHolder, List<ShowAnnouncement>> {

    companion object {
        @JvmField
        val INSTANCE = AnnouncementMapper()
    }

    override fun apply(holder: LoginSettingsHolder): List<ShowAnnouncement> {
        val data = holder.data as AppAnnouncementQuery.Data?
        return data?.appAnnouncement.orEmpty().mapNotNull { item ->
            val code = item?.code ?: return@mapNotNull null
            val message = item.message ?: return@mapNotNull null
            ShowAnnouncement(code, message)
        }
    }
}
