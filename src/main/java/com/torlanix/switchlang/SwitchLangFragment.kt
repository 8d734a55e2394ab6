package com.torlanix.switchlang

import androidx.fragment.app.Fragment

/**
 * Settings screen where the shopper picks the app's language; its back button
 * (app.click2.ClickHandler) returns to the previous screen.
 */
class SwitchLangFragment : Fragment()
