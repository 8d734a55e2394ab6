package pelsato.location

/** The store location list. */
class LocationListAdapter {

    /** Handles the taps on the list's stores. */
    interface LocationAdapterCallback
}
