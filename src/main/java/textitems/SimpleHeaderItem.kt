package textitems

/** A plain header row. */
class SimpleHeaderItem(val text: String)
