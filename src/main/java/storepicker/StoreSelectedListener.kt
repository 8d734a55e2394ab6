package storepicker

/** Told which store was picked; null for the header ("no store"). */
fun interface StoreSelectedListener {
    fun onStoreSelected(storeId: Long?)
}
