package com.torlanix.module.shoppingcart.ui.checksalepage

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

/** The cart step that checks the sale pages in the cart before checkout. */
class ShoppingCartCheckSalePageFragment : Fragment() {
    val checkSalePageViewModel: CheckSalePageViewModel by viewModels()
}
