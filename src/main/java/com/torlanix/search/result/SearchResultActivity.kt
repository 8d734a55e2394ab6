package com.torlanix.search.result

import android.os.Bundle
import com.torlanix.ContentFragmentHolderActivity

/** Hosts [SearchResultFragment] for the search that opened it; the intent's extras are its arguments. */
class SearchResultActivity : ContentFragmentHolderActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = SearchResultFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }
}
