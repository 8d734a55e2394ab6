package com.torlanix.graphql.api

/** A GraphQL operation: its document, name, variables and the class its `data` parses into. */
interface GraphQlQuery<D> {
    val operationName: String
    val document: String
    val dataClass: Class<D>
    fun variables(): Map<String, Any?>
}
