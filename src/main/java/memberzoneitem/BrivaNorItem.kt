package memberzoneitem

/**
 * A row of the member zone's personal section.
 */
interface BrivaNorItem
