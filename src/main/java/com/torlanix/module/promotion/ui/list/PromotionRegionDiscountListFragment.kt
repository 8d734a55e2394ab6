package com.torlanix.module.promotion.ui.list

import androidx.fragment.app.Fragment

/** A tab of the promotion list (PromoteTabFragment) listing the promotions of the member's region. */
class PromotionRegionDiscountListFragment : Fragment()
