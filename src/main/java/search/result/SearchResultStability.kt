/*
 * Declares an empty internal class with no body or members.
 */
package search.result

internal class SearchResultStability
