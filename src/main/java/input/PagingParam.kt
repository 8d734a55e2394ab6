package input

/** An optional GraphQL input value: [value] is sent only when [defined] is true. */
data class PagingParam<T>(val value: T?, val defined: Boolean)
