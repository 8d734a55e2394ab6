package com.torlanix

import androidx.appcompat.app.AppCompatActivity

/** An activity that holds one content fragment, which may ask it to redraw its action bar. */
open class ContentFragmentHolderActivity : AppCompatActivity() {

    /** Redraws the action bar's menu after the fragment changed what it shows. */
    fun refreshActionBar() {
        invalidateOptionsMenu()
    }
}
