package textitems

/** A text row with a bullet, e.g. one product feature. */
class DottedTextItem(val text: String)
