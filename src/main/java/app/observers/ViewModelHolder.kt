package app.observers

/**
 * A one-shot gate for a LiveData observer: [DispatchObserver] kind 0 passes one change through
 * while [isActive] is set, then clears it.
 */
class ViewModelHolder(var isActive: Boolean = false)
