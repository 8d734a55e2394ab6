package search.result

/** How the keyword is searched: as free text or as a product's part number. */
enum class SearchType {
    KEYWORD,
    PART_NUMBER,
}
