/*
 * Maps the forced-logout query answer carried by a LoginSettingsHolder to a list of versions, as a
 * shared stateless RxJava Function.
 */
package main

import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery
import graphql.LoginSettingsHolder
import io.reactivex.functions.Function

/** Turns an [AppForcedLogoutVersionListQuery] answer into forced-logout versions; entries without a version are dropped. */
class ForceLogoutMapper private constructor() : Function<LoginSettingsHolder, List<ForceLogoutVersion>> {

    companion object {
        @JvmField
        val INSTANCE = ForceLogoutMapper()
    }

    override fun apply(holder: LoginSettingsHolder): List<ForceLogoutVersion> {
        // A null data gives an empty list; data of another type throws ClassCastException here.
        val data = holder.data as AppForcedLogoutVersionListQuery.Data?
        return data?.appForcedLogoutVersionList.orEmpty().mapNotNull { item ->
            val version = item?.version ?: return@mapNotNull null
            // A missing message becomes an empty string, so every kept version has non-null text.
            ForceLogoutVersion(version, item.message ?: "")
        }
    }
}
