package items

/** The header over the product's applicable activities: how many there are. */
class ApplicableActivityHeaderItem(val count: Int)
