package items

/** An empty row of [height] pixels between the product page's rows. */
class SpaceItem(val height: Int)
