/*
 * Matches only CodeItem rows, so SearchViewModel can remove stale code rows.
 */
package app.search.ui

import searchitem.CodeItem
import searchitem.SearchItem
import java.util.function.Predicate

object KeywordItemPredicate : Predicate<SearchItem<*>> {
    override fun test(
        it: SearchItem<*>
    ) = it is CodeItem
}
