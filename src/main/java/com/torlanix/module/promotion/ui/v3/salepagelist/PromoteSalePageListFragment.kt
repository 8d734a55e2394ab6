package com.torlanix.module.promotion.ui.v3.salepagelist

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** The sale pages a promotion applies to, in one list ([adapter]). */
class PromoteSalePageListFragment : Fragment() {

    lateinit var adapter: RecyclerView.Adapter<*>
}
