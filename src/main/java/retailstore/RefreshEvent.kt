package retailstore

/** Asks the retail store list to load again; [force] also drops what it holds. */
data class RefreshEvent(val force: Boolean)
