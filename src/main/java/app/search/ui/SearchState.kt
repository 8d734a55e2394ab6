/*
 * Page events that show or hide progress or scroll to a position.
 */
package app.search.ui

sealed class SearchState {
    class ShowProgress(
        val showProgress: Boolean
    ) : SearchState()

    class ScrollToPosition(
        val scrollPosition: Int = 0
    ) : SearchState()
}
