package x.b

import com.google.gson.TypeAdapter
import com.torlanix.graphql.api.type.CustomType
import okhttp3.OkHttpClient

/** The GraphQL client's builder (a lost name): its HTTP client [a] and the adapters [g] of the custom scalars. */
class a_2 {
    @JvmField
    var a: OkHttpClient? = null

    @JvmField
    val g: MutableMap<CustomType, TypeAdapter<*>> = LinkedHashMap()
}
