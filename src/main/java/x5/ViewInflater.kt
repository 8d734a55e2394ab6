package x5

import android.view.LayoutInflater
import android.view.ViewGroup

/** The layout inflater for the rows of [parent]; [name] is the parameter's name, for the error when it is missing. */
object ViewInflater {
    @JvmStatic
    fun from(parent: ViewGroup?, name: String): LayoutInflater =
        LayoutInflater.from(requireNotNull(parent) { "$name must not be null" }.context)
}
