package com.torlanix.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * The product page's list: rows of registered item classes, each shown by its holder class in
 * its layout, with a margin a row ([margins], kept in step with [ItemRegistry.items]).
 */
open class ProductItemAdapter : RecyclerView.Adapter<ProductItemAdapter.ViewHolder<Any>>() {

    /** Space around a row, in pixels. */
    data class ItemMargin(val left: Int, val top: Int, val right: Int)

    /** Shows one kind of row; made by reflection from its item view. */
    abstract class ViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: T)
    }

    /** The rows and, for each item class, its holder class, layout and click listener. */
    class ItemRegistry {
        class Type(
            val itemClass: Class<*>,
            val holderClass: Class<out ViewHolder<*>>,
            @LayoutRes val layoutRes: Int,
            val listener: View.OnClickListener?,
        )

        val items = ArrayList<Any>()
        val types = ArrayList<Type>()

        fun register(itemClass: Class<*>, holderClass: Class<out ViewHolder<*>>, @LayoutRes layoutRes: Int, listener: View.OnClickListener?) {
            types.add(Type(itemClass, holderClass, layoutRes, listener))
        }
    }

    val registry = ItemRegistry()
    val margins = ArrayList<ItemMargin>()

    /** Adds [item] as the last row, with the given margin. */
    fun addItem(item: Any, left: Int, top: Int, right: Int) {
        registry.items.add(item)
        margins.add(ItemMargin(left, top, right))
    }

    /** The position of the first row of [itemClass], or -1. */
    fun positionOf(itemClass: Class<*>): Int = registry.items.indexOfFirst { itemClass.isInstance(it) }

    fun getItem(position: Int): Any = registry.items[position]

    override fun getItemCount(): Int = registry.items.size

    override fun getItemViewType(position: Int): Int =
        registry.types.indexOfFirst { it.itemClass.isInstance(registry.items[position]) }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<Any> {
        val type = registry.types[viewType]
        val view = LayoutInflater.from(parent.context).inflate(type.layoutRes, parent, false)
        type.listener?.let { view.setOnClickListener(it) }
        return type.holderClass.getConstructor(View::class.java).newInstance(view) as ViewHolder<Any>
    }

    override fun onBindViewHolder(holder: ViewHolder<Any>, position: Int) {
        val item = registry.items[position]
        // Click listeners read the row's item from the view's tag.
        holder.itemView.tag = item
        holder.bind(item)
    }
}
