package com.torlanix

import android.content.Intent
import app.category.grid.ProductInfoItem
import app.category.grid.ProductSimpleItem
import app.category.grid.SpacerItem
import app.category.grid.TextItem
import app.category.grid.ProductViewHolder
import app.config.RemoteConfigPrefs
import app.recommend2.RecommendProductWrapper
import com.torlanix.category.SalePageListActivity
import com.torlanix.category.SalePageListFragment
import com.torlanix.category.newcategory.SalePageCategoryAdapter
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
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

/**
 * The category list's recommendation blocks, from the shop's recommendation config that the
 * welcome screen stores and the Appier stand-in's products.
 */
@RunWith(RobolectricTestRunner::class)
// The SDKs read their switches once per process: this class gets its own, started as the app starts
// after an earlier start stored the shop's remote config (Appier on).
@Config(application = RecommendTest.AppierStart::class, instrumentedPackages = ["com.torlanix.thirdpartysdk", "app.recommend"])
class RecommendTest {

    class AppierStart : TorlaNixApplication() {
        override fun onCreate() {
            RemoteConfigPrefs(this).apply {
                featureSwitches = mapOf("Appier" to true)
                featureSettings = mapOf("Appier" to """{"appKey":"demo-appier-key","userIdType":"MemberCode"}""")
            }
            super.onCreate()
        }
    }

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
    }

    @After
    fun stopBackend() = backend.close()

    /** Runs the welcome screen (which stores the shop's settings), then opens category [categoryId]. */
    private fun open(categoryId: Int): SalePageListFragment {
        Robolectric.buildActivity(WelcomePageActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        TestHost.settle(3000)
        val intent = Intent(RuntimeEnvironment.getApplication(), SalePageListActivity::class.java)
            .putExtra("categoryId", categoryId)
        val activity = Robolectric.buildActivity(SalePageListActivity::class.java, intent).setup().get()
        TestHost.settle()
        return activity.supportFragmentManager.fragments.first() as SalePageListFragment
    }

    /** Scrolls to the end twice: the next page loads, then (all products shown) block B. */
    private fun SalePageListFragment.scrollToTheEnd() = repeat(2) {
        recyclerView!!.scrollBy(0, 100_000)
        TestHost.settle()
    }

    @Test
    fun blockASitsAtItsRuleRowAndBlockBFollowsTheList() {
        val fragment = open(14)
        val items = fragment.adapter.getInnerAdapter().items
        // Rule: first row 1 of a two-column grid, so after the second product.
        val blockA = items.indexOfFirst { it is SpacerItem }
        assertEquals(2, items.subList(0, blockA).count { it is ProductSimpleItem })
        val a = (items[blockA] as SpacerItem).wrapper.result
        assertEquals("Top picks in this category", a.title)
        assertEquals(listOf("Basic Tee 22", "Basic Tee 21", "Basic Tee 20"), a.products.map { it.title })

        fragment.scrollToTheEnd()
        val all = fragment.adapter.getInnerAdapter().items
        assertEquals(22, all.count { it is ProductSimpleItem })
        val header = all.indexOfFirst { it is TextItem }
        assertEquals(all.indexOfLast { it is ProductSimpleItem } + 1, header)
        assertEquals("You may also like", (all[header] as TextItem).text)
        // The shop's best sellers; the sold-out Canvas Tote is left out.
        assertEquals(listOf("Linen Shirt", "Pleated Skirt", "Chino Pants"),
            all.filterIsInstance<ProductInfoItem>().map { it.product.title })
    }

    @Test
    fun aBlockARowHiddenWhileEmptyShowsAgainWhenItsHolderIsReused() {
        val fragment = open(14)
        val items = fragment.adapter.getInnerAdapter().items
        val blockA = items.indexOfFirst { it is SpacerItem }
        val row = fragment.recyclerView!!.findViewHolderForAdapterPosition(blockA) as ProductViewHolder<*>
        val full = items[blockA] as SpacerItem
        // The holder is first bound to a block without products (hidden), then reused for this one.
        items[blockA] = SpacerItem(full.wrapper.copy(wrapper = RecommendProductWrapper()))
        fragment.adapter.onBindViewHolder(row, blockA)
        assertFalse(row.itemView.isShown)
        items[blockA] = full
        fragment.adapter.onBindViewHolder(row, blockA)
        assertTrue(row.itemView.isShown)
    }

    @Test
    fun noBlockWhenTheConfigDisablesThem() {
        backend.data.edit { root ->
            root.getAsJsonObject("shops").getAsJsonObject("1").getAsJsonObject("recommendationConfigs")
                .getAsJsonObject("7").addProperty("isEnable", false)
        }
        val fragment = open(14)
        fragment.scrollToTheEnd()
        val items = fragment.adapter.getInnerAdapter().items
        assertEquals(22, items.count { it is ProductSimpleItem })
        assertTrue(items.none { it is SpacerItem || it is TextItem || it is ProductInfoItem })
        assertTrue(backend.requests.none { it.contains("recommend/products") })
    }

    @Test
    fun tappingARecommendedProductOpensItsProductPage() {
        val fragment = open(14)
        val list = fragment.recyclerView!!
        val blockA = fragment.adapter.getInnerAdapter().items.indexOfFirst { it is SpacerItem }
        assertEquals(SalePageCategoryAdapter.ViewType.RECOMMEND_A.id, fragment.adapter.getItemViewType(blockA))
        // Block B's cards hand their tap to the adapter's product click (tracked, then opened).
        fragment.scrollToTheEnd()
        val items = fragment.adapter.getInnerAdapter().items
        val position = items.indexOfFirst { it is ProductInfoItem && it.product.title == "Pleated Skirt" }
        list.scrollToPosition(position)
        TestHost.settle(300)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        val started = shadowOf(fragment.requireActivity()).nextStartedActivity!!
        assertEquals("com.torlanix.product.ProductPageActivity", started.component?.className)
        assertEquals((items[position] as ProductInfoItem).product.salePageId, started.getIntExtra("salePageId", 0))
    }
}
