/*
 * Builds the search screen: a toolbar, a themed SearchView and a RecyclerView list backed by a
 * SearchViewModel shared across the host activity. The fragment hands changes to the view model's
 * state, item and history LiveData to SearchPageObserver instances, each built with this fragment
 * and its own number (0, 1 or 2). Taps on list rows and top-search keywords go through
 * itemListener, which may reorder, expand or collapse the view model's item list before calling
 * searchWithOptionalFlag. That method can record the keyword in search history, then opens the
 * result screen with the shipping type from the fragment arguments.
 */
package com.torlanix.search

import analytics.AnalyticsTracker
import android.app.Application
import android.app.SearchManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppContextHolder
import base.ActivityStateHelper
import app.R
import app.click.ClickDispatcher
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import config.AppConfigRepo
import config.PrefsHelper
import consumer.HotKeywordConsumer
import navigation.FragmentNavigator
import theme.ThemeKeys
import rx.SubscriberFactory
import search.DialogAction
import app.search.ui.SearchPageObserver
import app.search.ui.SearchPageRecommendRepo
import app.search.ui.SearchQueryListener
import searchdata.SearchHistoryRepo
import searchdata.SearchResultRepository
import app.search.ui.SearchViewModel
import searchitem.CodeHistoryItem
import searchitem.HistoryItem
import searchitem.MoreItem
import searchitem.SearchItem
import recommend.RefreshControllerFactory
import refresh.RefreshController
import theme.LocationRepository
import theme.ThemeManager
import tint.DrawableTint
import productdetail.UiColorResources
import welcome.WelcomePageViewModel

class SearchPageFragment : RetrofitActionBarFragment() {
    /**
     * Lazy, so requireContext() runs only on first use, once the fragment is attached; calling it
     * before attach would throw.
     */
    val prefsHelper: Lazy<PrefsHelper> = lazy {
        PrefsHelper(requireContext())
    }
    val prefs: PrefsHelper get() = prefsHelper.value

    /**
     * One lazily built repository per fragment, handed to the view model factory and written to by
     * searchWithOptionalFlag.
     */
    val historyHelper: Lazy<SearchHistoryRepo> = lazy {
        SearchHistoryRepo(requireContext())
    }

    /**
     * The same object goes to the search repository and the suggestion controller factory;
     * onCreateView later sets its screenName and attaches a WelcomePageViewModel to it.
     */
    val tracker = cardconfig.DialogAction()
    /**
     * Activity-scoped, so the factory runs only when the activity has no SearchViewModel yet; it
     * is first read in onAttach, when a context exists for the Application cast and requireContext
     * calls.
     */
    val searchViewModel: SearchViewModel by activityViewModels {
        SearchViewModelFactory(
            context?.applicationContext as Application,
            SearchResultRepository(
                tracker,
                SearchPageRecommendRepo(requireContext()),
                historyHelper.value,
                AppConfigRepo(requireContext()),
            ),
            historyHelper.value,
        )
    }
    /**
     * Scoped to this fragment, so it is cleared with the fragment, not with the activity.
     */
    val suggestViewModel: RefreshController by viewModels {
        RefreshControllerFactory(requireContext(), tracker)
    }

    /**
     * Passed to the view model in onResume, but only when suggestState equals readyState.
     */
    val suggestStrings = ArrayList<String>()
    lateinit var progressBar: ProgressBar
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: DialogAction

    /**
     * Reset to 0 in every onCreateView; onResume compares it with readyState (1) before pushing
     * suggestStrings.
     */
    var suggestState = 0
    val readyState = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the fragment itself as lifecycle owner, so this observer stays across view
        // recreation, unlike the two added in onCreateView.
        searchViewModel.state.observe(this, SearchPageObserver(this, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.search_layout, container, false)

        // Safe cast: when another activity hosts this fragment, hiding the toolbar container is
        // skipped.
        val activity = activity as? SearchPageActivity
        activity?.toolbarContainer?.visibility = View.GONE
        val searchToolbar: Toolbar = view.findViewById(R.id.activity_main_toolbar)
        // The icon colour comes from the theme manager's navigation icon key, falling back to
        // default_sub_theme_color.
        searchToolbar.navigationIcon = LocationRepository.createIconDrawable(
            searchToolbar.context,
            iconRes = R.string.icon_hamburger,
            color = ThemeManager.getInstance().resolveColor(ThemeKeys.navigationIconColor(), R.color.default_sub_theme_color),
        )
        searchToolbar.setNavigationOnClickListener(ClickDispatcher(this, searchToolbar))
        // Runs before setActionBarTitle, so the title is set after this layout's toolbar is
        // installed.
        this@SearchPageFragment.setupToolbar(searchToolbar)
        setActionBarTitle(R.string.search_page_title)

        val searchView: SearchView = view.findViewById(R.id.searchView)
        // Both calls are needed for the field to start expanded and not collapse back to an icon.
        searchView.isIconified = false
        searchView.setIconifiedByDefault(false)
        // With the flag set, the hint includes the part-number name from preferences; otherwise it
        // is the plain product-search hint.
        if (prefs.isShowBrimeTro) {
            searchView.queryHint = getString(
                R.string.search_placeholder_with_part_number,
                prefs.partNumberName()
            )
        } else {
            searchView.queryHint = getString(R.string.action_search_product)
        }

        // 設定google麥克風顏色
        DrawableTint.tintIcon(searchView, R.id.search_voice_btn)
        // The close, magnifier and search buttons get the same tint as the voice button above.
        DrawableTint.tintIcon(searchView, R.id.search_close_btn)
        DrawableTint.tintIcon(searchView, R.id.search_mag_icon)
        DrawableTint.tintIcon(searchView, R.id.search_button)
        // Backgrounds are wrapped through DrawableCompat before tinting so the tint call works the
        // same way on every API level.
        val plate: View = searchView.findViewById(R.id.search_plate)
        val plateDrawable = plate.background
        DrawableCompat.setTint(DrawableCompat.wrap(plateDrawable), DrawableTint.tintColor())

        val submitArea: View = searchView.findViewById(R.id.submit_area)
        val submitAreaDrawable = submitArea.background
        DrawableCompat.setTint(DrawableCompat.wrap(submitAreaDrawable), DrawableTint.tintColor())

        //設定搜尋icon顏色
        try {
            // Reads SearchView's private hint icon by reflection; any failure, including a null
            // drawable hitting !!, is swallowed and the icon keeps its default colour.
            val searchViewHintIcon = searchView.javaClass.getDeclaredField("mSearchHintIcon")
            searchViewHintIcon.setAccessible(true)

            val searchViewHintIconDrawable = searchViewHintIcon.get(searchView) as Drawable?
            DrawableCompat.setTint(
                DrawableCompat.wrap(searchViewHintIconDrawable!!),
                DrawableTint.tintColor()
            )
        } catch (e: Exception) { }

        // 設定游標名稱顏色
        try {
            // Loaded with the search view's theme; a null result throws at !! and the catch below
            // skips all cursor styling.
            val mCursorDrawable =
                ResourcesCompat.getDrawable(
                    searchView.resources,
                    R.drawable.cursor,
                    searchView.context.theme
                )
            // resolveColor is given the colour value of color_cursor, with default_sub_theme_color
            // as its fallback.
            DrawableCompat.setTint(
                mCursorDrawable!!,
                ThemeManager.getInstance().resolveColor(
                    AppContextHolder.context.getColor(R.color.color_cursor),
                    R.color.default_sub_theme_color
                )
            )
            // textCursorDrawable exists from API 29, above P; on older levels the cursor resource
            // id is written into TextView's private mCursorDrawableRes field by reflection.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                val mSearchSrcTextView =
                    searchView.findViewById<AutoCompleteTextView>(searchView.resources.getIdentifier("search_src_text", "id", searchView.context.packageName))
                mSearchSrcTextView.textCursorDrawable = mCursorDrawable
            } else {
                val mSearchSrcTextView = searchView.findViewById<AutoCompleteTextView>(R.id.search_src_text)
                val mCursorDrawableRes =
                    TextView::class.java.getDeclaredField("mCursorDrawableRes")
                mCursorDrawableRes.isAccessible = true
                mCursorDrawableRes.set(mSearchSrcTextView, R.drawable.cursor)
            }

        } catch (e: Exception) {
        }

        // 設定 TextView color
        val searchManager =
            context?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // Nullable lookup: if the view is missing, the text and hint colours are left unchanged.
        val autoCompleteTextView: EditText? =
            searchView.findViewById(R.id.search_src_text)
        autoCompleteTextView?.run {
            // Text and hint get the same colour, resolved from font_navi_search with
            // default_sub_theme_color as fallback.
            this.setTextColor(
                ThemeManager.getInstance().resolveColor(
                    AppContextHolder.getResources().getColor(
                        UiColorResources.font_navi_search
                    ),
                    R.color.default_sub_theme_color
                )
            )
            this.setHintTextColor(
                ThemeManager.getInstance().resolveColor(
                    AppContextHolder.getResources().getColor(UiColorResources.font_navi_search),
                    R.color.default_sub_theme_color
                )
            )
        }

        // Applies the searchable configuration declared for the host activity's component to this
        // SearchView.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(this@SearchPageFragment.activity?.componentName))
        // Query text events go to SearchQueryListener, which gets this fragment.
        searchView.setOnQueryTextListener(SearchQueryListener(this))

        // Puts the shipping type in the SearchView's app search data so it travels with searches
        // started here; it is null if the argument is missing.
        val appInfo = Bundle()
        appInfo.putString(
            "com.torlanix.search.SHIPPING_TYPE",
            arguments?.getString("com.torlanix.search.SHIPPING_TYPE")
        )
        searchView.setAppSearchData(appInfo)

        progressBar = view.findViewById(R.id.search_progressbar)
        recyclerView = view.findViewById(R.id.search_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(container?.context)
        // A new adapter for each view, wired to the field listener below and the clear-history
        // callback.
        adapter = DialogAction()
        adapter.itemListener = itemListener
        // Clearing drops transient items, marks the list collapsed, then clears every key in the
        // view model's preferences synchronously with commit().
        adapter.clearHistoryListener = object : DialogAction.DialogPayload {
            override fun onClearHistory() {
                val viewModel = searchViewModel
                viewModel.clearTransientItems()
                viewModel.showMoreItem = false
                viewModel.sharedPreference.prefs.edit().clear().commit()
            }
        }

        recyclerView.adapter = adapter
        // A recreated view starts not ready, so onResume skips the suggestion push until the state
        // is set to 1 again.
        suggestState = 0

        tracker.screenName = getString(R.string.ga_data_category_search)
        tracker.attach(WelcomePageViewModel())

        // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed and each
        // new view registers its own pair without duplicates.
        searchViewModel.itemsLiveData.observe(viewLifecycleOwner, SearchPageObserver(this, 1))
        searchViewModel.historyStore.observe(viewLifecycleOwner, SearchPageObserver(this, 2))

        // Load the hot keywords and keep the subscription with the view model
        val viewModel = searchViewModel
        // The view model outlives the view, so the subscription is removed from the composite
        // when this view is destroyed.
        val subscriber = viewModel.repo.loadHotKeywords()
            .doOnNext(HotKeywordConsumer(viewModel))
            .subscribeWith(SubscriberFactory.create())
        viewModel.disposables.add(subscriber)
        // Observing the view's lifecycle, not the fragment's, ties removal to this view; a
        // recreated view adds and removes its own subscriber.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                viewModel.disposables.remove(subscriber)
            }
        })
        return view
    }

    override fun onResume() {
        super.onResume()
        // Sends a screen view on every resume, including returns from the result screen.
        AnalyticsTracker.getInstance().sendScreenView(getString(R.string.fa_search), null, null, false)
        ActivityStateHelper.onPageResumed(activity)
        // Only when the state is 1 are the collected suggestion strings handed to the view model.
        if (suggestState == readyState) {
            searchViewModel.updateSuggestions(suggestStrings)
        }
    }

    /**
     * Dispatches on itemType(): 1 history, 4 suggestion, 6 and 7 with the part-number flag, 3 the
     * more/less toggle; any other type does nothing.
     */
    val itemListener: DialogAction.ItemListener =
        object : DialogAction.ItemListener {
            override fun onItemClick(wrapper: SearchItem<*>, position: Int) {
                when (wrapper.itemType()) {
                    1 -> {
                        // Move the clicked history keyword to the top of the history list
                        val viewModel = searchViewModel
                        // Example: a keyword at position 4 is removed and reinserted at index 1,
                        // shifting the rows previously at 1 to 3 down by one; a click at 0 or 1
                        // leaves the order unchanged.
                        if (position != 0 && position != 1) {
                            viewModel.items.remove(wrapper)
                            viewModel.items.add(1, wrapper)
                            // Sets the same mutated list back on the LiveData so observers are
                            // notified of the reorder.
                            viewModel.mutableItems.value = viewModel.items
                        }
                        searchViewModel.trackSearch(
                            getString(R.string.ga_data_category_search),
                            getString(R.string.ga_data_action_search_history),
                            wrapper.data.toString())
                        searchWithOptionalFlag(
                            wrapper.data.toString(),
                            true,
                            R.string.fa_search_type_searchLog
                        )
                    }
                    4 -> {
                        searchViewModel.trackSearch(
                            getString(R.string.ga_data_category_search),
                            getString(R.string.ga_data_action_search_suggest),
                            wrapper.data.toString())
                        searchWithOptionalFlag(
                            wrapper.data.toString(),
                            true,
                            R.string.fa_search_type_autoComplete
                        )
                    }
                    // Types 6 and 7 set markPartNumberHit, so history stores the keyword wrapped
                    // as "@keyword&".
                    6 -> {
                        searchWithOptionalFlag(
                            wrapper.data.toString(),
                            true,
                            R.string.fa_search_type_brimeTro,
                            true
                        )
                    }
                    7 -> {
                        searchWithOptionalFlag(
                            wrapper.data.toString(),
                            true,
                            R.string.fa_search_type_brimeTroLog,
                            true
                        )
                    }
                    3 -> {
                        // Expand or collapse the history list, keeping three entries when collapsed
                        val viewModel = searchViewModel
                        var expanded = true
                        if (!viewModel.showMoreItem) {
                            // The extra entries are inserted just before the MoreItem row, so the
                            // toggle stays below the list.
                            val moreItems = viewModel.buildMoreItems()
                            val index = viewModel.items.indexOfFirst { it is MoreItem }
                            viewModel.items.addAll(index, moreItems)
                            viewModel.mutableItems.value = viewModel.items
                        } else {
                            // Collapse keeps the first three HistoryItem or CodeHistoryItem rows
                            // and collects the rest; with five history rows, the fourth and fifth
                            // are removed, and non-history rows are never touched.
                            val removedItems = ArrayList<SearchItem<*>>()
                            var count = 0
                            for (item in viewModel.items) {
                                if (item !is HistoryItem && item !is CodeHistoryItem) {
                                    continue
                                }
                                if (count >= 3) {
                                    removedItems.add(item)
                                    continue
                                }
                                count++
                            }
                            // Removal happens after the loop because changing the list while
                            // iterating over it would throw ConcurrentModificationException.
                            viewModel.items.removeAll(removedItems)
                            viewModel.mutableItems.value = viewModel.items
                            expanded = false
                        }
                        // Ends true after expanding and false after collapsing, so the next tap
                        // does the opposite.
                        viewModel.showMoreItem = expanded
                    }
                }
            }
            // Top searches pass search=false, so the keyword is tracked and opened but not added
            // to history.
            override fun onTopSearchClick(keyword: String) {
                searchViewModel.trackSearch(
                    getString(R.string.ga_data_category_search),
                    getString(R.string.ga_data_action_search_hot_suggest),
                    keyword
                )
                searchWithOptionalFlag(keyword, false, R.string.fa_search_type_topSearches)
            }
        }

    /**
     * Optionally records the keyword in history, then opens the result screen with the keyword,
     * shipping type, analytics label from faKey, and part-number flag.
     */
    fun searchWithOptionalFlag(
        keyword: String,
        search: Boolean,
        faKey: Int,
        markPartNumberHit: Boolean = false,
    ) {
        if (search) {
            // With the flag set, "bolt" is stored as "@bolt&"; without it the keyword is stored as
            // is.
            historyHelper.value.add(if (markPartNumberHit) "@$keyword&" else keyword)
        }
        // Read from the arguments that SearchPageActivity set; null if the fragment was created
        // without them.
        val groupCode =
            arguments?.getString("com.torlanix.search.SHIPPING_TYPE")
        FragmentNavigator.openSearchResult(
            context,
            keyword,
            groupCode,
            getString(faKey),
            markPartNumberHit,
        )
    }
}
