/*
 * Builds a new untyped HistoryStore on each call; SearchViewModel caches one lazily.
 */
package app.search.ui

import store.HistoryStore

object SearchHistoryStoreFactory {

    fun create() = HistoryStore<Any>()
}
