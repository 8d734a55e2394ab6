/*
 * Opens the sale-page list for a category under Robolectric and checks its load-more paging,
 * smart-tag filter, grid/list switch, add-to-cart choice and share action. Data comes from the
 * backend TestHost starts for each test. Paging is checked by counting list calls in the backend's
 * request log before and after each scroll.
 */
package com.torlanix

import android.content.Intent
import android.graphics.Rect
import android.widget.RadioButton
import app.category.grid.ProductSimpleItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import category.decor.CategoryItemDecoration
import com.torlanix.category.SalePageListActivity
import com.torlanix.category.SalePageListFragment
import com.torlanix.category.newcategory.RadioBannerV2
import layoutmode.CheckedMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import stubs.backend.BackendStub

/** The category list's load-more, smart-tag filter and layout switch, against the stand-in's categories. */
@RunWith(RobolectricTestRunner::class)
class CategoryListTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * Builds the list activity with the category id extra and returns its first fragment once
     * loading has settled. The cast fails if that fragment is not the list.
     */
    private fun open(categoryId: Int): SalePageListFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), SalePageListActivity::class.java)
            .putExtra("categoryId", categoryId)
        val activity = Robolectric.buildActivity(SalePageListActivity::class.java, intent).setup().get()
        TestHost.settle()
        return activity.supportFragmentManager.fragments.first() as SalePageListFragment
    }

    /**
     * Reads titles from the adapter's items and skips any item that is not a product item.
     */
    private fun SalePageListFragment.productTitles() =
        adapter.getInnerAdapter().items.filterIsInstance<ProductSimpleItem>().map { it.product.title }

    /**
     * Counts only requests whose path ends with the list endpoint, so other calls made while a
     * screen opens do not change the figures.
     */
    private fun listRequests() = backend.requests.count { it.endsWith("Android_salePageList") }

    @Test
    fun scrollingToTheEndAppendsTheNextPageOnceAndStopsAtTheLastProduct() {
        // Category 14 holds 22 products and the first page shows 20, so one scroll must fetch the
        // remaining 2 with exactly one more request.
        val fragment = open(14)
        assertEquals((1..20).map { "Basic Tee $it" }, fragment.productTitles())
        val requests = listRequests()

        // Scrolling far past the end reaches the last item whatever the item height.
        fragment.recyclerView!!.scrollBy(0, 100_000)
        TestHost.settle()
        assertEquals((1..22).map { "Basic Tee $it" }, fragment.productTitles())
        assertEquals(requests + 1, listRequests())

        // All 22 are shown: scrolling on asks for nothing more.
        fragment.recyclerView!!.scrollBy(0, 100_000)
        TestHost.settle()
        assertEquals(22, fragment.productTitles().size)
        assertEquals(requests + 1, listRequests())
    }

    @Test
    fun filteringBySmartTagShowsOnlyItsProducts() {
        val fragment = open(14)
        // Copies the current filter option and changes only its tag set, so the other filter
        // choices stay as they are.
        fragment.onFilterOptionSelected(fragment.filterState.filterOption.copy(tagIds = setOf("Best seller")))
        TestHost.settle()
        assertEquals(listOf("Basic Tee 5", "Basic Tee 10", "Basic Tee 15", "Basic Tee 20"), fragment.productTitles())
    }

    @Test
    fun layoutSwitchChangesTheSpanAndTheSpacing() {
        val fragment = open(10)
        val list = fragment.recyclerView!!
        val banner = fragment.requireView().findViewById<RadioBannerV2>(R.id.salepage_list_radiogroup)
        val density = fragment.resources.displayMetrics.density

        // Clicks the radio button tagged with the mode. It then checks that the switch replaced
        // the decoration instead of adding a second one, and returns the first item's span size
        // and the offsets the decoration gives the first child.
        fun pick(mode: CheckedMode): Pair<Int, Rect> {
            banner.findViewWithTag<RadioButton>(mode).performClick()
            TestHost.settle(300)
            assertEquals(1, list.itemDecorationCount)
            val offsets = Rect()
            (list.getItemDecorationAt(0) as CategoryItemDecoration)
                .getItemOffsets(offsets, list.getChildAt(0), list, RecyclerView.State())
            return (list.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(0) to offsets
        }

        val (gridSpan, grid) = pick(CheckedMode.GRID)
        assertEquals(1, gridSpan)
        // Offsets are dp values scaled by density and truncated to whole pixels. At density 1.5
        // the grid gives 6, 6, 3, 6 for left, top, right and bottom, and the list gives 12, 6, 12,
        // 6.
        assertEquals(Rect((4 * density).toInt(), (4 * density).toInt(), (2 * density).toInt(), (4 * density).toInt()), grid)

        val (listSpan, row) = pick(CheckedMode.LIST)
        // List mode gives the first item twice the span it has in grid mode.
        assertEquals(2, listSpan)
        assertEquals(Rect((8 * density).toInt(), (4 * density).toInt(), (8 * density).toInt(), (4 * density).toInt()), row)
    }

    @Test
    fun aCardsPlusOpensItsSkuChoiceWhichPutsItInTheStandInsCart() {
        // The app's start builds its Retrofit services (WebApiClient's among them) for the backend.
        com.torlanix.retrofit.TorlaNixApiClient.apiServices
        val fragment = open(14)
        val card = fragment.recyclerView!!.getChildAt(0)
        card.findViewById<android.view.View>(R.id.product_card_add_to_shopping_cart).performClick()
        TestHost.settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks the first SKU in the dialog's list. The first item that the backend's cart returns
        // for 1 must then carry the sale page id that the card exposes as its content description.
        shadowOf(dialog.listView).performItemClick(0)
        TestHost.settle()
        assertEquals(card.contentDescription.toString(), backend.cart.items(1)[0].asJsonObject.get("salePageId").asString)
    }

    @Test
    fun theActionBarsShareSendsTheListsTitleAndLink() {
        val fragment = open(14)
        val activity = fragment.requireActivity() as SalePageListActivity
        assertEquals("Basics", activity.supportActionBar!!.title)
        val views = ArrayList<android.view.View>()
        // Finds the share action by its content description, and single() requires exactly one
        // such view.
        activity.window.decorView.findViewsWithText(views, "Share", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        views.single().performClick()
        TestHost.settle()
        val chooser = shadowOf(fragment.requireActivity()).nextStartedActivity!!
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        // The shared text is the action bar title, a newline, then the backend's base URL without
        // its trailing slash, followed by the category path for id 14.
        assertEquals("Basics\n${backend.baseUrl.trimEnd('/')}/category/14", text)
    }
}
