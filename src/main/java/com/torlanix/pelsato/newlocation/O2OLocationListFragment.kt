package com.torlanix.pelsato.newlocation

import androidx.fragment.app.Fragment

/** The list of the shop's store locations, by country, city or area. */
class O2OLocationListFragment : Fragment()
