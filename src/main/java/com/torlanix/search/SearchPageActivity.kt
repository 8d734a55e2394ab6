/*
 * Reads the shipping type from the launching intent's extras and gives a new SearchPageFragment a
 * bundle holding only that value, under the key the fragment reads back.
 */
package com.torlanix.search

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.base.router.args.SearchPageActivityArgs

class SearchPageActivity : NyBaseContentFragmentActivity() {

    override fun createContentFragment(): Fragment {
        val shippingType = SearchPageActivityArgs.fromBundle(intent.extras).shippingType
        val fragment = SearchPageFragment()
        val bundle = Bundle()
        bundle.putString("com.torlanix.search.SHIPPING_TYPE", shippingType)
        fragment.arguments = bundle
        return fragment
    }
}
