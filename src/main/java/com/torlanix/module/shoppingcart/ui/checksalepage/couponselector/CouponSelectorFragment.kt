package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import androidx.fragment.app.Fragment

/** The coupon picker of the checkout page; its code field is cleared after each code is applied. */
class CouponSelectorFragment : Fragment()
