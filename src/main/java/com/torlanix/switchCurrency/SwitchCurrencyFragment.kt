package com.torlanix.switchCurrency

import androidx.fragment.app.Fragment

/**
 * Settings screen where the shopper picks the currency prices are shown in; its back button
 * (app.click2.ClickHandler) returns to the previous screen.
 */
class SwitchCurrencyFragment : Fragment()
