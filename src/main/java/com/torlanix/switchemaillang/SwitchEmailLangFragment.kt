package com.torlanix.switchemaillang

import androidx.fragment.app.Fragment

/**
 * Settings screen where the shopper picks the language of the shop's e-mails; its back button
 * (app.click2.ClickHandler) returns to the previous screen.
 */
class SwitchEmailLangFragment : Fragment()
