package order

/** A sort order the user can pick from an order list. */
interface OrderOption {
    /** The order's value as the API takes it. */
    val orderType: String?
}
