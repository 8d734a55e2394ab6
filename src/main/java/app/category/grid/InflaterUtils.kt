package app.category.grid

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.helpers.InflaterFactory

/**
 * Layout inflation utilities.
 */
internal object InflaterUtils {

    /**
     * Create a LayoutInflater through InflaterFactory for the context of [parent].
     *
     * @param parent ViewGroup to get context from
     * @param ignored not used
     * @return LayoutInflater created by InflaterFactory
     */
    fun createInflater(parent: ViewGroup, ignored: String): LayoutInflater {
        // The second argument is never read. Only the parent's context decides the inflater, so
        // any string works.
        val context: Context = parent.context
        return InflaterFactory.from(context)
    }
}
