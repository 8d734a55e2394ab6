package yd

/** The row that says the listed prices are promotion prices. */
class PriceTagItem(val data: Any?)
