package payment

/** A sale page's sale status, by the status names the backend sends. */
enum class SalePageStatus {
    Normal,
    NoStart,
    SoldOut,
    UnListing,
    IsClosed
}
