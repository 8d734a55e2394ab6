/*
 * Shows a promotion's detail by placing a PromoteDetailFragment over the whole content area.
 */
package com.torlanix.module.promotion.ui.v3

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.torlanix.ContentFragmentHolderActivity
import toolbar.ToolbarController

/** Hosts [PromoteDetailFragment] for the promotion a link opens; the intent's extras are its arguments. */
class PromoteDetailActivity : ContentFragmentHolderActivity(), ToolbarController {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a first start, because after recreation the fragment manager restores the old
        // fragment and a second one would stack on it.
        if (savedInstanceState == null) {
            val fragment = PromoteDetailFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    override fun setToolbarColor(color: Int) {
        supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
    }
}
