/*
 * Follows the home screen's "New Arrivals" link to the category list, then changes the list's sort
 * order. Each test gets a fresh backend from TestHost, and @After closes it. The test checks that
 * the started intent carries category id 10, then builds SalePageListActivity from that same
 * intent and settles. It then checks the shown product titles, that a request ended in
 * Android_salePageList, and that choosing PriceDesc reorders the titles.
 */
package com.torlanix

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.category.SalePageListActivity
import com.torlanix.category.SalePageListFragment
import com.torlanix.category.SalePageOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class SalePageListActivityTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
    }

    @After
    fun stopBackend() = backend.close()

    @Test
    fun homeCategoryLinkOpensTheCategoryListWithItsProducts() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().also { TestHost.settle() }.get()
        val list = main.findViewById<RecyclerView>(R.id.shop_main_entry_list)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { (it as android.widget.TextView).text == "New Arrivals" }.performClick()

        val started = shadowOf(main).nextStartedActivity!!
        assertEquals(SalePageListActivity::class.java.name, started.component?.className)
        assertEquals(10, started.getIntExtra("categoryId", 0))

        val activity = Robolectric.buildActivity(SalePageListActivity::class.java, started).setup().also { TestHost.settle() }.get()
        val shown = TestHost.texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(products))
        assertTrue(backend.requests.any { it.endsWith("Android_salePageList") })
        // Filtering the shown texts by products keeps only product titles, in screen order, so the
        // order check ignores every other label.
        assertEquals(listOf("Linen Shirt", "Canvas Tote", "Wool Scarf"), shown.filter { it in products })

        // Picking a sort order in the sheet reloads the list in that order.
        val fragment = activity.supportFragmentManager.fragments.first() as SalePageListFragment
        // The sheet's listener is called directly instead of tapping the sheet. PriceDesc is
        // expected to give Wool Scarf, Linen Shirt, Canvas Tote.
        fragment.adapterListener.onSelected(SalePageOrder.PriceDesc)
        TestHost.settle()
        val sorted = TestHost.texts(activity.window.decorView).filter { it in products }
        assertEquals(listOf("Wool Scarf", "Linen Shirt", "Canvas Tote"), sorted)
    }

    private companion object {
        val products = listOf("Linen Shirt", "Canvas Tote", "Wool Scarf")
    }
}
