package graphql

import java.io.IOException

/** A GraphQL request that failed: a non-2xx status or an `errors` answer without data. */
class GraphQlException(message: String) : IOException(message)
