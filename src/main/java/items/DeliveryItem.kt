package items

/** The product page's delivery row: the payment and shipping types and the free-shipping tag. */
class DeliveryItem(val payProfileTypeList: List<String>, val freeShippingTag: String?)
