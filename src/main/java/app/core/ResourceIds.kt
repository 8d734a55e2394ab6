package app.core

import com.torlanix.R

/** Ids of the app's shared views, by name. */
object ResourceIds {
    /** The toolbar of a screen's layout. */
    @JvmField
    val toolbar = R.id.toolbar
}
