/*
 * Tests the search results screen and the barcode-scan path, with a fresh backend for each test.
 * The search helper opens results the way the app does, builds SearchResultActivity from the
 * started intent and keeps its controller, so a test can recreate the screen. Tests filter the
 * shown texts down to the known product names, so that titles and their order can be compared.
 * They also check the backend's request log, the sort and filter sheets, paging, empty states and
 * part-number search. The scan test initialises the router and the API client itself before
 * building the scanner screen.
 */
package com.torlanix

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.scan.BarcodeScannerActivity
import com.torlanix.scan.ScanResultActivity
import com.torlanix.search.result.SearchResultActivity
import navigation.FragmentNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import productscan.ScanResult
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
    }

    @After
    fun stopBackend() = backend.close()

    /** Opens the results the way the search page does, and lets them load. */
    private fun search(keyword: String, isPartNumber: Boolean = false): SearchResultActivity {
        val context = RuntimeEnvironment.getApplication()
        // The application context is used, so the started intent is read from the application's
        // shadow; the last argument marks a part-number search.
        FragmentNavigator.openSearchResult(context, keyword, null, "search", isPartNumber)
        val started = shadowOf(context).nextStartedActivity!!
        assertEquals(SearchResultActivity::class.java.name, started.component?.className)
        // The controller is stored in the field so that a test can call recreate on this same
        // activity afterwards.
        controller = Robolectric.buildActivity(SearchResultActivity::class.java, started).setup()
        TestHost.settle()
        return controller.get()
    }

    /**
     * lateinit: only search sets it, so a test must call search before it uses the controller.
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<SearchResultActivity>

    @Test
    fun keywordShowsMatchingProductsAndOneOpensItsProduct() {
        val activity = search("sc")
        val shown = TestHost.texts(activity.window.decorView)
        assertTrue(shown.toString(), "Wool Scarf" in shown)
        assertTrue(shown.toString(), "Linen Shirt" !in shown)
        // The logged request line starts with the method, then the search path for shop 1.
        assertTrue(backend.requests.any { it.startsWith("GET /api/shops/1/search") })

        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        val card = (0 until list.childCount).map { list.getChildAt(it) }
            .first { "Wool Scarf" in TestHost.texts(it) }
        card.performClick()
        val product = shadowOf(activity).nextStartedActivity!!
        assertEquals("com.torlanix.product.ProductPageActivity", product.component?.className)
        // The clicked card is the Wool Scarf one, so the started product page must carry
        // salePageId 1003.
        assertEquals(1003, product.getIntExtra("salePageId", 0))
    }

    @Test
    fun sortSheetReordersTheResults() {
        val activity = search("a")
        // With keyword "a", four products are expected in this default order; Linen Shirt is not
        // among them.
        assertEquals(listOf("Canvas Tote", "Wool Scarf", "Pleated Skirt", "Chino Pants"), TestHost.texts(activity.window.decorView).filter { it in products })

        activity.findViewById<View>(R.id.salepage_list_orderby_button).performClick()
        TestHost.settle(300)
        // The sheet is not on the activity's own manager: it is a child fragment of the first
        // fragment, tagged "order".
        val sheet = activity.supportFragmentManager.fragments.first().childFragmentManager.findFragmentByTag("order")!!
        val rows = sheet.requireView() as android.view.ViewGroup
        (0 until rows.childCount).map { rows.getChildAt(it) as android.widget.TextView }
            .first { it.text == "Price: high to low" }.performClick()
        TestHost.settle()
        val sorted = TestHost.texts(activity.window.decorView).filter { it in products }
        // Price high to low puts Chino Pants first and Canvas Tote last.
        assertEquals(listOf("Chino Pants", "Wool Scarf", "Pleated Skirt", "Canvas Tote"), sorted)
    }

    @Test
    fun anOpenSortSheetIsMadeAgainWhenTheScreenIsRecreated() {
        search("a").findViewById<View>(R.id.salepage_list_orderby_button).performClick()
        TestHost.settle(300)
        // As on a rotation: the system makes the screen and its open sheet again.
        val activity = controller.recreate().get()
        TestHost.settle(300)
        val sheet = activity.supportFragmentManager.fragments.first().childFragmentManager.findFragmentByTag("order")!!
        val rows = sheet.requireView() as android.view.ViewGroup
        // The expected label is read from resources, so the check follows the string rather than a
        // fixed text.
        assertEquals(activity.getString(R.string.search_order_default), (rows.getChildAt(0) as android.widget.TextView).text.toString())
    }

    @Test
    fun filterSheetNarrowsTheResultsToItsPriceRange() {
        val activity = search("a")
        activity.findViewById<View>(R.id.salepage_list_filter_button).performClick()
        TestHost.settle(300)
        val sheet = activity.supportFragmentManager.fragments.first().childFragmentManager.findFragmentByTag("filter")!!
        val form = sheet.requireView() as android.view.ViewGroup
        // The form: its title, the lowest and the highest price, and OK.
        (form.getChildAt(2) as android.widget.EditText).setText("1200")
        // Child 3 of the form is OK, which applies the range and reloads the list.
        form.getChildAt(3).performClick()
        TestHost.settle()
        assertEquals(listOf("Canvas Tote", "Pleated Skirt"), TestHost.texts(activity.window.decorView).filter { it in products })
    }

    @Test
    fun scrollingToTheEndAppendsTheNextPageOnceAndStopsAtTheLast() {
        // 62 tees in all: more than the first page of 50.
        val tees = backend.data.shop(1)!!.getAsJsonObject("categories").getAsJsonObject("14").getAsJsonArray("products")
        (23..62).forEach { n ->
            tees.add(com.google.gson.JsonObject().apply {
                // Ids run from 1423 to 1462 and prices from 430 to 820, so each added tee is a
                // distinct product.
                addProperty("salePageId", 1400 + n)
                addProperty("title", "Basic Tee $n")
                addProperty("price", 200 + 10 * n)
                addProperty("suggestPrice", 900)
                addProperty("sales", 1)
            })
        }
        val activity = search("basic tee")
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        val firstPage = list.adapter!!.itemCount
        fun searches() = backend.requests.count { it.startsWith("GET /api/shops/1/search") }
        val before = searches()

        // Scrolling far past the end reaches the last row, which loads the next page.
        list.scrollBy(0, 100_000)
        TestHost.settle()
        // 62 tees in pages of 50: the second page adds the remaining 12, with exactly one more
        // search request.
        assertEquals(firstPage + 12, list.adapter!!.itemCount)
        assertEquals(before + 1, searches())

        // A second scroll to the end must neither add rows nor send another request, because the
        // last page is already loaded.
        list.scrollBy(0, 100_000)
        TestHost.settle()
        assertEquals(firstPage + 12, list.adapter!!.itemCount)
        assertEquals(before + 1, searches())
    }

    @Test
    fun keywordWithoutMatchShowsTheEmptyStateAndHotKeywords() {
        val activity = search("umbrella")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_layout).visibility)
        val shown = TestHost.texts(activity.window.decorView)
        // Even with no match, the screen shows "Shirt" and "Scarf" from the backend's hot
        // keywords.
        assertTrue(shown.toString(), shown.containsAll(listOf("Shirt", "Scarf")))
    }

    @Test
    fun failedSearchShowsTheEmptyState() {
        // The backend is closed before the search, so the request fails, and the screen must show
        // its empty layout instead of results.
        backend.close()
        val activity = search("scarf")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_layout).visibility)
        assertTrue("Wool Scarf" !in TestHost.texts(activity.window.decorView))
    }

    @Test
    fun partNumberSearchFindsItsProductOnly() {
        val activity = search("WS-3003", isPartNumber = true)
        val shown = TestHost.texts(activity.window.decorView)
        assertTrue(shown.toString(), "Wool Scarf" in shown)
        // Canvas Tote also matches plain keyword searches, so its absence shows the code matched
        // only one product.
        assertTrue(shown.toString(), "Canvas Tote" !in shown)
    }

    @Test
    fun scannedProductCodeOpensItsProduct() {
        // What the app's start has done: the router and the services of the backend's URL.
        NyRouter.init(RuntimeEnvironment.getApplication())
        // Reading the property is enough; its value is dropped.
        com.torlanix.retrofit.TorlaNixApiClient.apiServices
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java).setup().get()
        // The host plays the camera: its decoder reads the product's code.
        scanner.scanResult.value = ScanResult.Barcode("WS-3003")
        // No settle comes before this read: setting the scan result must start ScanResultActivity
        // straight away.
        val started = shadowOf(scanner).nextStartedActivity!!
        assertEquals(ScanResultActivity::class.java.name, started.component?.className)
        // Settling lets the result screen look up the code and start Wool Scarf's product page.
        val result = Robolectric.buildActivity(ScanResultActivity::class.java, started).setup().also { TestHost.settle() }.get()
        val product = shadowOf(result).nextStartedActivity!!
        assertEquals("com.torlanix.product.ProductPageActivity", product.component?.className)
        assertEquals(1003, product.getIntExtra("salePageId", 0))
    }

    private companion object {
        val products = listOf("Linen Shirt", "Canvas Tote", "Pleated Skirt", "Chino Pants", "Wool Scarf")
    }
}
