/*
 * Checks the search page: its home entry, keyword suggestions, the history list, an empty keyword,
 * failed suggestions and part-number search. The helpers open the page, type into its SearchView
 * and tap a shown text. Each helper ends with TestHost.settle, so requests and view updates finish
 * before the checks. The tests seed and read the history through SearchHistoryRepo, and count
 * suggestion calls in the backend's request log. Each test starts its own backend and closes it
 * afterwards.
 */
package com.torlanix

import android.view.View
import androidx.appcompat.widget.SearchView
import com.torlanix.search.SearchPageActivity
import com.torlanix.search.result.SearchResultActivity
import config.AppConfigRepo
import config.ConfigContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import searchdata.SearchHistoryRepo
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class SearchPageTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
    }

    @After
    fun stopBackend() = backend.close()

    private fun open(): SearchPageActivity =
        Robolectric.buildActivity(SearchPageActivity::class.java).setup().also { TestHost.settle() }.get()

    /**
     * With submit false, setQuery only changes the text. With submit true it also submits the
     * query, which the result and history checks rely on.
     */
    private fun type(activity: SearchPageActivity, text: String, submit: Boolean = false) {
        activity.findViewById<SearchView>(R.id.searchView).setQuery(text, submit)
        TestHost.settle()
    }

    private fun tap(activity: SearchPageActivity, text: String) {
        // Searches depth-first and returns the first TextView whose whole text equals the target;
        // a partial match does not count.
        fun find(view: View): View? = when {
            view is android.widget.TextView && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The row's own listener takes the tap where the text has none (the part-number rows).
        generateSequence(find(activity.findViewById(R.id.search_recyclerview))) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        TestHost.settle()
    }

    @Test
    fun homeSearchEntryOpensTheSearchPage() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().also { TestHost.settle() }.get()
        // The first child of the home entry list must be the Search entry, or the cast and text
        // check fail.
        val entry = home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.shop_main_entry_list).getChildAt(0)
        assertEquals("Search", (entry as android.widget.TextView).text.toString())
        entry.performClick()
        assertEquals(SearchPageActivity::class.java.name, shadowOf(home).nextStartedActivity!!.component?.className)
    }

    @Test
    fun typedKeywordShowsSuggestionsAndSubmitOpensItsResults() {
        val activity = open()
        type(activity, "scarf")
        // On a loaded machine the suggestions may take longer than one settle.
        repeat(10) { if ("Wool Scarf" !in TestHost.texts(activity.window.decorView)) TestHost.settle() }
        assertTrue(TestHost.texts(activity.window.decorView).toString(), "Wool Scarf" in TestHost.texts(activity.window.decorView))

        type(activity, "scarf", submit = true)
        val started = shadowOf(activity).nextStartedActivity!!
        assertEquals(SearchResultActivity::class.java.name, started.component?.className)
        // first() must be the keyword just submitted, so the newest history entry is expected at
        // the head.
        assertEquals("scarf", SearchHistoryRepo(activity).getHistories().first())
    }

    @Test
    fun pastSearchShowsInTheHistoryAndClearEmptiesIt() {
        SearchHistoryRepo(RuntimeEnvironment.getApplication()).add("tote")
        val activity = open()
        val shown = TestHost.texts(activity.window.decorView)
        // Besides the seeded "tote", the texts "Shirt" and "Scarf" must also show once the page
        // has loaded.
        assertTrue(shown.toString(), shown.containsAll(listOf("tote", "Shirt", "Scarf")))

        tap(activity, "tote")
        assertEquals(SearchResultActivity::class.java.name, shadowOf(activity).nextStartedActivity!!.component?.className)

        // Clear must remove the entry both from the screen and from the stored history.
        tap(activity, "Clear")
        assertFalse("tote" in TestHost.texts(activity.window.decorView))
        assertTrue(SearchHistoryRepo(activity).getHistories().isEmpty())
    }

    @Test
    fun emptyKeywordSendsNothing() {
        val activity = open()
        type(activity, "sc")
        type(activity, "")
        // Typing "sc" and then clearing it must leave exactly one suggestion request, because the
        // empty keyword sends none and starts no screen.
        assertEquals(1, backend.requests.count { it.contains("/search/suggestions") })
        assertTrue(shadowOf(activity).nextStartedActivity == null)
    }

    @Test
    fun failedSuggestionsLeaveTheMatchingHistory() {
        SearchHistoryRepo(RuntimeEnvironment.getApplication()).add("scarf")
        val activity = open()
        // The backend is closed after the page opened, so the suggestion request for "sca" fails.
        // The stored "scarf" must still show as a matching history entry.
        backend.close()
        type(activity, "sca")
        assertTrue("scarf" in TestHost.texts(activity.window.decorView))
    }

    @Test
    fun typedProductCodeSearchesItAsAPartNumber() {
        // commit writes the switch at once, before the page below is built.
        ConfigContext.preferences.edit().putBoolean(AppConfigRepo.KEY_PART_NUMBER_SEARCH, true).commit()
        val activity = open()
        type(activity, "WS-3003")
        assertTrue("Search by part number" in TestHost.texts(activity.window.decorView))
        tap(activity, "WS-3003")
        val started = shadowOf(activity).nextStartedActivity!!
        assertTrue(started.getBooleanExtra("com.torlanix.extra.isSearchByPartNumber", false))
        // A part-number search is stored wrapped as "@" + code + "&", so "WS-3003" is kept as
        // "@WS-3003&".
        assertEquals("@WS-3003&", SearchHistoryRepo(activity).getHistories().first())

        // The code searched shows in the history as a part-number row, which searches it again.
        val again = open()
        // dropWhile skips every text before the row label, and take(2) leaves the label and the
        // code under it.
        assertEquals(listOf("Search by part number", "WS-3003"), TestHost.texts(again.window.decorView).dropWhile { it != "Search by part number" }.take(2))
        tap(again, "WS-3003")
        assertTrue(shadowOf(again).nextStartedActivity!!.getBooleanExtra("com.torlanix.extra.isSearchByPartNumber", false))
    }
}
