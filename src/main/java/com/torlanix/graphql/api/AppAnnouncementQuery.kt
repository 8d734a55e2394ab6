package com.torlanix.graphql.api

/** The announcements that apply to this app version and OS version on a platform. */
class AppAnnouncementQuery(
    val shopId: Int,
    val platform: String,
    val appVersion: String,
    val osVersion: String,
) : GraphQlQuery<AppAnnouncementQuery.Data> {

    override val operationName = "appAnnouncement"
    override val document = """
        query appAnnouncement(${'$'}shopId: Int!, ${'$'}platform: String!, ${'$'}appVersion: String!, ${'$'}osVersion: String!) {
          appAnnouncement(shopId: ${'$'}shopId, platform: ${'$'}platform, appVersion: ${'$'}appVersion, osVersion: ${'$'}osVersion) {
            id code title message
          }
        }
    """.trimIndent()
    override val dataClass = Data::class.java
    override fun variables(): Map<String, Any?> = mapOf(
        "shopId" to shopId,
        "platform" to platform,
        "appVersion" to appVersion,
        "osVersion" to osVersion,
    )

    data class Data(val appAnnouncement: List<AppAnnouncement?>? = null)

    /** [code] picks the dialog: 101 forced update, 103 optional update, 105 close app, 201 notice. */
    data class AppAnnouncement(
        val id: Int? = null,
        val code: Int? = null,
        val title: String? = null,
        val message: String? = null,
    )
}
