package com.torlanix.base.router.args.virtualproduct

import android.os.Bundle

/**
 * The arguments of the virtual product list page: which list it shows.
 */
data class VirtualProductArgs(val listType: VirtualProductListType) {
    fun toBundle(): Bundle = Bundle().apply { putString(KEY_LIST_TYPE, listType.name) }

    companion object {
        const val KEY_LIST_TYPE = "com.torlanix.virtualproduct.listtype"
    }
}
