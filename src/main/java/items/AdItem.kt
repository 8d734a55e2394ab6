package items

/** The product page's ad text: the sale page's ad lines, one a line. */
class AdItem(val text: String)
