package com.torlanix.module.promotion.ui.list

import androidx.fragment.app.Fragment

/** A tab of the promotion list (PromoteTabFragment) listing the newest promotions. */
class PromotionDiscountNewestListFragment : Fragment()
