package items

/** The product page's SKU options row; [isSelectable] when options can be picked now. */
class OptionsBarItem(val isSelectable: Boolean)
