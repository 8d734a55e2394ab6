package storepicker

/** A store of the picker; [pendingExpand] makes the first tap open its details instead of picking it. */
class StoreItem(val storeId: Long, var pendingExpand: Boolean = false)
