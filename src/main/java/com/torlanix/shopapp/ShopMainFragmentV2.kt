package com.torlanix.shopapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import main.CmsHeaderEntry
import router.Router

/**
 * The shop's home page, the first page of the main screen: lists the entries of the shop's CMS
 * header, which [com.torlanix.CmsHeaderSubscriber] hands over with [showEntries]. Its floating
 * view sits above the list at the bottom and is lifted while a snackbar shows. A tapped entry
 * opens its link's route.
 */
class ShopMainFragmentV2 : Fragment() {

    private val adapter = EntryAdapter()
    private var floatingView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.shop_main_fragment_v2, container, false)
        view.findViewById<RecyclerView>(R.id.shop_main_entry_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ShopMainFragmentV2.adapter
        }
        floatingView = view.findViewById(R.id.shop_main_floating_view)
        return view
    }

    override fun onDestroyView() {
        floatingView = null
        super.onDestroyView()
    }

    /** Shows [entries] in place of the ones shown; kept across a recreated view. */
    fun showEntries(entries: List<CmsHeaderEntry>) {
        adapter.submit(entries)
    }

    /** The floating view of the page; throws while the page has no view. */
    fun getFloatingView(): View = checkNotNull(floatingView) { "ShopMainFragmentV2 has no view" }

    private class EntryAdapter : RecyclerView.Adapter<EntryHolder>() {
        private var entries: List<CmsHeaderEntry> = emptyList()

        fun submit(items: List<CmsHeaderEntry>) {
            entries = items.toList()
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryHolder =
            EntryHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.shop_main_entry_item, parent, false) as TextView,
            )

        override fun onBindViewHolder(holder: EntryHolder, position: Int) {
            val entry = entries[position]
            holder.title.text = entry.title
            holder.title.setOnClickListener { Router.router.routeForLink(entry.link).navigate(it.context) }
        }

        override fun getItemCount(): Int = entries.size
    }

    private class EntryHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
