package com.torlanix.category

import android.os.Bundle
import com.torlanix.ContentFragmentHolderActivity

/** Hosts [SalePageListFragment] for the category a route opens; the intent's extras are its arguments. */
class SalePageListActivity : ContentFragmentHolderActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = SalePageListFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }
}
