package yd

import category.CouponItemData

/** The category picker row at the top of a promotion's tab; [item] is the selected category. */
class CategoryTabItem(var item: CouponItemData?)
