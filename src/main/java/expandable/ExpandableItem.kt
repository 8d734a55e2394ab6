package expandable

/** An item of an expandable list: whether its content is shown. */
class ExpandableItem(var isExpanded: Boolean = false)
