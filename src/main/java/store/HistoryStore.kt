package store

/** The entries a page keeps of what the shopper did before, newest first. */
class HistoryStore<T> {
    val items = ArrayList<T>()
}
