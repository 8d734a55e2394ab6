package com.torlanix.brivanor.v3

import android.os.Bundle
import com.torlanix.ContentFragmentHolderActivity

/** Hosts the member zone ([BrivaNorFragmentV3]) that a member-zone link opens. */
class BrivaNorActivity : ContentFragmentHolderActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, BrivaNorFragmentV3()).commit()
        }
    }
}
