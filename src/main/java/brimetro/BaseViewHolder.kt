/*
 * Base RecyclerView holder, contravariant in the item type it binds.
 */
package brimetro

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<in T>(v: View) : RecyclerView.ViewHolder(v)
