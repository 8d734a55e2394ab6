package com.torlanix.module.promotion.ui.v1

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** A promotion activity's detail page: its rules and products in one list ([adapter]). */
class PromoteActivityDetailFragmentV2 : Fragment() {

    lateinit var adapter: RecyclerView.Adapter<*>

    /** The page name product opens from here are tracked under. */
    val sourceName: String
        get() = "PromotionDetail"
}
