package x.b

import com.google.gson.TypeAdapter
import com.torlanix.graphql.api.type.CustomType
import okhttp3.OkHttpClient

/** The GraphQL client's builder: its HTTP client [okHttpClient] and the adapters [customTypeAdapters] of the custom scalars. */
class GraphQlClientBuilder {
    @JvmField
    var okHttpClient: OkHttpClient? = null

    @JvmField
    val customTypeAdapters: MutableMap<CustomType, TypeAdapter<*>> = LinkedHashMap()
}
