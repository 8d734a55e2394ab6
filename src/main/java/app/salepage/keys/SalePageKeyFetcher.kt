package app.salepage.keys

import api.fetchData
import app.config.AppConfig
import com.torlanix.graphql.api.GraphQlQuery

/** Fetches the keys the shop's sale page lists are tracked under (the list's data source keeps them). */
class SalePageKeyFetcher {

    suspend fun fetch(): List<String> {
        val response = SalePageKeysQuery(AppConfig.getShopId()).fetchData()
        return response.data?.salePageKeys?.filterNotNull().orEmpty()
    }

    /** The GraphQL query behind [fetch]. */
    class SalePageKeysQuery(val shopId: Int) : GraphQlQuery<SalePageKeysQuery.Data> {
        override val operationName = "Android_salePageKeys"
        override val document = """
            query Android_salePageKeys(${'$'}shopId: Int!) {
              salePageKeys(shopId: ${'$'}shopId)
            }
        """.trimIndent()
        override val dataClass = Data::class.java
        override fun variables(): Map<String, Any?> = mapOf("shopId" to shopId)

        data class Data(val salePageKeys: List<String?>? = null)
    }
}
