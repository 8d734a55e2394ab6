/*
 * Fetch state: either the Loading singleton or Failed carrying a message.
 */
package app.productcard

sealed class FetchResult {
    object Loading : FetchResult()
    data class Failed(val message: String) : FetchResult()
}
