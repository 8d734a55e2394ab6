package com.torlanix.graphql.api

/** The store listing of an app: package, store kind and the version on the server. */
class Android_getAppInfoQuery(val appId: Int) : GraphQlQuery<Android_getAppInfoQuery.Data> {

    override val operationName = "Android_getAppInfo"
    override val document = """
        query Android_getAppInfo(${'$'}appId: Int!) {
          appInfo(appId: ${'$'}appId) {
            __typename
            ... on AndroidAppInfo { packageName isNonGooglePlay version }
          }
        }
    """.trimIndent()
    override val dataClass = Data::class.java
    override fun variables(): Map<String, Any?> = mapOf("appId" to appId)

    data class Data(val appInfo: AppInfo? = null)

    data class AppInfo(
        val __typename: String? = null,
        val packageName: String? = null,
        val isNonGooglePlay: Boolean = false,
        val version: String? = null,
    ) {
        /** This app info when it is an Android one, else null. */
        val asAndroidAppInfo: AppInfo?
            get() = if (__typename == "AndroidAppInfo") this else null
    }
}
