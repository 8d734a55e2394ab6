package searchitem

/** A section header of the search page; [data] tells which section (101 the keyword history). */
open class HeaderItem(data: Int) : SearchItem<Int>(data)
