package com.torlanix.px.selectstore

import androidx.fragment.app.Fragment

/** The PX store picker: tabs for home delivery, pickup stores, stores by area and recent stores. */
class SelectRetailStoreFragment : Fragment() {

    /** The [TabType] values of the tabs, by position. */
    var tabTypes: List<Int> = emptyList()

    /** The picker's kinds of tab. */
    enum class TabType(val value: Int) {
        SELECT_HOME_DELIVERY(0),
        SELECT_PICK_UP(1),
        SELECT_AREA(2),
        SELECT_UNUSUAL_STORE(3);

        companion object {
            /** The tab type of [value]; null for an unknown value. */
            @JvmStatic
            fun from(value: Int): TabType? = values().firstOrNull { it.value == value }
        }
    }
}
