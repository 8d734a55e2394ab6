package graphql

/** One error of a GraphQL answer: its message and extra attributes such as "code". */
data class QueryError(
    val message: String,
    val customAttributes: Map<String, Any?> = emptyMap(),
)
