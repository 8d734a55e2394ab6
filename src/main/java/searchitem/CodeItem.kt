package searchitem

/** "Search by code" for the typed query. */
class CodeItem(data: String) : SearchItem<String>(data)
