/*
 * The view is a toolbar above a scrolling text body. The type and id come from the arguments, and
 * the load runs in the view's lifecycle scope: an article is fetched by id, and an album is
 * searched for in the shop's first album page. The title (the entry's, or else the "title"
 * argument) goes to the action bar and, with the id and image link, into the presenter's state. An
 * article's HTML is rendered into the body. The share menu item runs ActionRunnable on this
 * fragment, and shareView, which serves as the presenter's view, logs the event and opens the
 * share sheet.
 */
package com.torlanix.module.infomodule.ui.detail

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import app.config.AppConfig
import app.salepage.list.ActionRunnable
import com.torlanix.R
import com.torlanix.base.menu.MenuType
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.module.infomodule.InfoModuleEntries
import infomodule.InfoModuleType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import menuhelper.MenuItemFactory
import reactive.ErrorReporter
import share.ShareContent

/**
 * The info-module (article, album, video) detail page that route.InfoRoutes opens: it loads the
 * entry of the route's type and id and shows its title in its action bar (and an article's text).
 * Its share action (app.salepage.list.ActionRunnable) sees its type and its presenter's loaded detail.
 */
class InfoModuleDetailFragmentV2 : ActionBarFragment() {
    /**
     * Null until onViewCreated runs, and stays null when the "type" argument matches no enum name.
     */
    var infoModuleType: InfoModuleType? = null
    /**
     * A fresh presenter is made each time the view is created, so its state starts with no detail.
     */
    var presenter: Presenter? = null

    /**
     * The toolbar and body are held only between onCreateView and onDestroyView.
     */
    private var toolbar: Toolbar? = null
    private var body: TextView? = null

    class Presenter(val view: View?) {
        val state = State()
    }

    class State {
        /**
         * Null until a load ends without an exception.
         */
        var detail: Detail? = null
    }

    /**
     * The id, title and image link of the loaded entry.
     */
    class Detail(val id: Int?, val title: String?, val imageUrl: String?)

    interface View {
        fun shareInfoModule(gaCategory: Int, id: Int?, content: ShareContent.InfoModule)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        val context = inflater.context
        toolbar = Toolbar(context)
        body = TextView(context).apply { textSize = 16f; setPadding(48, 32, 48, 32) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            addView(ScrollView(context).apply { addView(body) })
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        // onCreateView has already set the toolbar, so the non-null assertion holds here.
        setupToolbar(toolbar!!)
        // Needed so onCreateOptionsMenu is called and the share item gets added.
        setHasOptionsMenu(true)
        // shareView is set during construction, so it is non-null by the time the view exists.
        val presenter = Presenter(shareView).also { presenter = it }
        val args = requireArguments()
        // The enum name must match exactly: "Article" matches but "article" does not. No match
        // means no fetch, so only the title argument is used.
        val type = InfoModuleType.values().firstOrNull { it.name == args.getString("type") }
        infoModuleType = type
        // getLong gives 0 when the key is missing, and toInt keeps only the low 32 bits.
        val id = args.getLong("id").toInt()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The repo has no video call: a video shows only the title its arguments may hold.
                val entry = when (type) {
                    InfoModuleType.Article -> InfoModuleEntries.article(id)
                    // Only the first page of albums is searched, so an album outside it gives
                    // null.
                    InfoModuleType.Album -> InfoModuleEntries.albums(AppConfig.AppSettings.getShopId()).firstOrNull { it.id == id }
                    else -> null
                }
                // Falls back to the "title" argument when no entry was found or the entry has no
                // title.
                val title = entry?.title ?: args.getString("title")
                presenter.state.detail = Detail(id, title, entry?.imageUrl)
                setActionBarTitle(title)
                // The HTML is rendered in compact mode and the surrounding whitespace is trimmed.
                // An entry without content clears the body.
                body?.text = entry?.content?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).trim() }
            } catch (e: Exception) {
                // Cancellation is rethrown so leaving the view ends the load quietly. Other
                // failures are reported, and the page stays without a title or text.
                if (e is CancellationException) throw e
                ErrorReporter.report(e)
            }
        }
    }

    /**
     * Dropping the references keeps the fragment from holding views that have been destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        toolbar = null
        body = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The Share item's action provider is expected to be a ShareActionProvider; the cast
        // throws if it is not.
        val actionProvider = MenuItemFactory.addMenuItem(requireActivity(), menu, MenuType.Share).actionProvider
        (actionProvider as ShareActionProvider).shareListener = ShareActionProvider.OnShareListener { ActionRunnable(this).run() }
    }

    /** Tracks a share under its analytics category and opens the share sheet with the entry's title and image link. */
    private val shareView = object : View {
        override fun shareInfoModule(gaCategory: Int, id: Int?, content: ShareContent.InfoModule) {
            // The event label is the id's text, or null when there is no id.
            AnalyticsTracker.getInstance().sendGaEvent(getString(gaCategory), getString(R.string.ga_action_share), id?.toString())
            // The shared text is the entry's title, and the shared link is its image link.
            ShareContent.Builder().apply {
                text = content.title
                link = content.imageUrl
            }.build().share(requireContext())
        }
    }
}
