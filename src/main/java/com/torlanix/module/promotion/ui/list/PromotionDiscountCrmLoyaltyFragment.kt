package com.torlanix.module.promotion.ui.list

import androidx.fragment.app.Fragment

/** A tab of the promotion list (PromoteTabFragment) listing the promotions for the member's CRM tier. */
class PromotionDiscountCrmLoyaltyFragment : Fragment()
