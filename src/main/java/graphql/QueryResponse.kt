package graphql

/** A GraphQL answer: the query's [data] (null when the server sent none) and its [errors]. */
class QueryResponse<D>(val data: D?, val errors: List<QueryError>) {

    /** The data when there were no errors; else what [onErrors] gives (it may throw). */
    fun getDataOrHandleErrors(onErrors: (errors: List<QueryError>, data: D?) -> D): D {
        if (errors.isNotEmpty() || data == null) return onErrors(errors, data)
        return data
    }
}
