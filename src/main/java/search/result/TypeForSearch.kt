/*
 * Holds two nullable strings, typeDef and typeDesc, with data-class value equality.
 */
package search.result

internal data class TypeForSearch(
    val typeDef: String?,
    val typeDesc: String?
)
