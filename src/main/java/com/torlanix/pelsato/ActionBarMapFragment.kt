package com.torlanix.pelsato

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.SupportMapFragment

/** Base of the map pages that set their host's action bar title. */
open class ActionBarMapFragment : SupportMapFragment() {

    fun setActionBarTitle(@StringRes titleRes: Int) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(titleRes)
    }
}
