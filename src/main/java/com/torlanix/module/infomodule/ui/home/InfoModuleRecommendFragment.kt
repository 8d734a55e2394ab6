/*
 * In the view's lifecycle scope, this fetches the shop's first page of articles and then its first
 * page of albums. It appends one tappable title row per entry to a padded column inside a
 * ScrollView. A tap builds an InfoItem from the entry's type name and id and hands it to a
 * DispatchingListener for this fragment. rows is cleared in onDestroyView, and the coroutine
 * checks it before adding any rows. Failures are reported rather than shown.
 */
package com.torlanix.module.infomodule.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.config.AppConfig
import app.core.DispatchingListener
import com.torlanix.module.infomodule.InfoModuleEntries
import infodata.InfoItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import reactive.ErrorReporter

/** The recommended articles of the info module; a tapped article opens its detail page. */
class InfoModuleRecommendFragment : Fragment() {
    /** The name of the page the articles are shown on, passed to the detail page for its analytics. */
    var pageName: String? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's life.
     */
    private var rows: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 32, 48, 32)
        }
        rows = layout
        return ScrollView(inflater.context).apply { addView(layout) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The shop id is read once and used for both calls.
        val shopId = AppConfig.AppSettings.getShopId()
        // The shop's articles, then its albums, one title a row.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The calls run one after the other. If the articles call fails, the albums are
                // never fetched and no rows are added.
                val entries = InfoModuleEntries.articles(shopId) + InfoModuleEntries.albums(shopId)
                // Stops without adding rows if the view was destroyed while the calls ran.
                val layout = rows ?: return@launch
                for (entry in entries) {
                    // The type travels as its enum name, and the id is widened to Long.
                    val item = InfoItem(entry.type.name, entry.id.toLong())
                    layout.addView(TextView(layout.context).apply {
                        text = entry.title
                        textSize = 18f
                        setPadding(0, 16, 0, 16)
                        // A new DispatchingListener is made for each tap.
                        setOnClickListener { DispatchingListener(this@InfoModuleRecommendFragment).onInfoItemClicked(item) }
                    })
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so leaving the view ends the load quietly.
                if (e is CancellationException) throw e
                ErrorReporter.report(e)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the destroyed column be freed, and makes a load that finishes afterwards skip
        // adding rows.
        rows = null
    }
}
