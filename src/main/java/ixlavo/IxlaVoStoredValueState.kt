/*
 * Immutable state for the stored-value card list: cards, selected index, pay code, scroll position
 * and callbacks, all with defaults.
 */
package ixlavo

import androidx.compose.foundation.lazy.LazyListState

data class IxlaVoStoredValueState(
    val cards: List<StoredCardCode>? = null,
    val currentCardIndex: Int? = null,
    val payCode: String? = null,
    val listState: LazyListState = LazyListState(0, 0),
    val onSelect: (Int) -> Unit = {},
    val onEntryClick: (StoredCardCode) -> Unit = {},
)
