package productcard

/** A tap on a product of the CMS "buy again" card: the product the member tapped. */
data class CmsBuyAgainEvent(val product: Product) {

    /** The tapped product: its sale page id and title. */
    data class Product(val id: Int, val title: String)
}
