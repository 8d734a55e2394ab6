/*
 * Builds a bare frame as the screen and, on a fresh start only, places a location list fragment in
 * it that receives this activity's intent extras as its arguments.
 */
package com.torlanix.pelsato.newlocation

import android.os.Bundle
import android.widget.FrameLayout
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R

/** Hosts [O2OLocationListFragment] and the store pages it opens, in its content frame. */
class O2OLocationListActivity : ContentFragmentHolderActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.content_frame })
        // After recreation the fragment manager restores the earlier list itself, so a new one is
        // not put over it.
        if (savedInstanceState == null) {
            val fragment = O2OLocationListFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit()
        }
    }
}
