/*
 * Covers promotion pages against the backend stub: opening them from the home banner, links and
 * product pages, loading more tag products, the cart basket, member scopes, rule details, the gift
 * selector and the texts that describe discounts. Most tests turn a shop link into an intent
 * through NyRouter and open PromoteDetailActivity with a long settle. They then act on the first
 * fragment's views and check texts, started activities, dialogs and the stub's cart. The gift
 * selector and description tests build a view model or helper directly, with no screen.
 */
package com.torlanix

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.salepage.list.PromotionDescriptionHelper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.promotion.v2.PromotionV2Data
import cyletix.CyleTixViewModel
import cyletix.CyleTixViewModelFactory
import cyletix.GiftPromotionRepository
import giftmodel.AlarmMessage
import giftmodel.GiftItem
import giftmodel.GiftPromotionGroup
import giftmodel.GiftSelectorState
import com.torlanix.module.promotion.ui.v3.PromoteDetailActivity
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.product.ProductPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import price.PriceFormatHelper
import stubs.backend.BackendStub
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class PromotionTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
    }

    @After
    fun stopBackend() = backend.close()

    @Test
    @Config(qualifiers = "w400dp-h1600dp") // the whole home list, search entry included, on screen
    fun homeBannerOpensThePromotionWithItsTabsAndTheFirstTagsProducts() {
        // Settles before reading the home list, so its rows are bound before the banner is looked
        // up.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().also { TestHost.settle() }.get()
        val list = main.findViewById<RecyclerView>(R.id.shop_main_entry_list)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { (it as TextView).text == "Winter sale" }.performClick()
        val started = shadowOf(main).nextStartedActivity!!
        assertEquals(PromoteDetailActivity::class.java.name, started.component?.className)
        // The promotion id travels as an int extra under this key. The 0 default would show up if
        // the extra were missing.
        assertEquals(11, started.getIntExtra("com.torlanix.promotedetail.promotionid", 0))

        val activity = open(started)
        val shown = TestHost.texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Winter sale", "Tops", "Accessories", "Linen Shirt", "Pleated Skirt")))
        // One page of the stand-in holds two products, so the third of the tag is not shown yet.
        assertFalse(shown.toString(), "Chino Pants" in shown)
    }

    @Test
    fun loadMoreAddsTheNextPageOfTheTag() {
        val activity = open(link("/promotion/11"))
        // Called on the fragment directly, and the settle lets the next page of tag "A" arrive
        // before the items are read.
        fragment(activity).onLoadMore()
        TestHost.settle()
        val products = fragment(activity).mPresenter.itemsByTag.getItems("A").map { it.salePage.title }
        assertEquals(listOf("Linen Shirt", "Pleated Skirt", "Chino Pants"), products)
        assertTrue(backend.requests.any { it.contains("/promotions/11/salepages") })
    }

    @Test
    fun addingAProductPutsItInTheCartAndTheBasketShowsTheMatchedItem() {
        val activity = open(link("/promotion/11"))
        addButtonOf(activity.window.decorView, "Linen Shirt").performClick()
        TestHost.settle()

        // Reads the cart straight from the stub's shop 1 data, so the check does not depend on the
        // app's own cart view.
        val cart = backend.data.shop(1)!!.getAsJsonArray("cart")
        assertEquals(1, cart.size())
        assertEquals(1001, cart[0].asJsonObject.get("salePageId").asInt)
        assertTrue(backend.requests.any { it.endsWith("/promotions/11/matched-cart") })
        val basket = TestHost.texts(fragment(activity).getBasketLayout())
        assertTrue(basket.toString(), "Linen Shirt x1" in basket)

        // An item refreshed above its selling limit can still be lowered.
        val layout = fragment(activity).getBasketLayout()
        // Forces a quantity of 4 against a limit of 2. Lowering by 1 must give 3, so a decrease
        // goes through even while the item is above its limit.
        layout.setSalePages(listOf(layout.basketItemList.single().copy(qty = 4, maxQty = 2)))
        layout.changeQty(1001, layout.basketItemList.single().saleProductSKUId.toInt(), -1)
        assertEquals(3, layout.basketItemList.single().qty)
    }

    @Test
    fun guestOutsideThePromotionsMemberScopeIsToldItIsForMembersOnly() {
        // Promotion 12 checks the user's scopes on open, and a guest outside them gets the
        // members-only dialog.
        open(link("/promotion/12"))
        assertTrue(backend.requests.any { it.endsWith("/promotions/12/user-scopes") })
        val dialog = ShadowDialog.getLatestDialog()!!
        val shown = TestHost.texts(dialog.window!!.decorView)
        assertTrue(shown.toString(), "This promotion is for Platinum members only." in shown)
    }

    @Test
    fun rulesOpenTheDetailInfoPageWithTheDiscountRules() {
        val activity = open(link("/promotion/11"))
        // The rule text on the promotion page has no space after "NT$", while the detail page
        // below shows "NT$ 1999".
        textView(fragment(activity).getDetailInfoView(), "Buy 2 tops and 1 accessory for NT$1999")!!.performClick()
        val started = shadowOf(activity).nextStartedActivity!!
        assertEquals(PromotionDetailInfoActivity::class.java.name, started.component?.className)

        val info = Robolectric.buildActivity(PromotionDetailInfoActivity::class.java, started).setup().also { TestHost.settle() }.get()
        val shown = TestHost.texts(info.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Winter sale", "Buy 2 tops and 1 accessory for NT$ 1999",
            "How the discount is calculated: The set price is shared across its items.", "Not combinable with coupons.")))
    }

    @Test
    fun giftSelectorRefusesMoreGiftsThanTheRuleAllows() {
        val context = RuntimeEnvironment.getApplication()
        val group = GiftPromotionGroup("G1", 2, true, listOf(
            GiftItem.GiftSalePageItem(1002, "G1", 0, false, 5, 0),
            GiftItem.GiftSalePageItem(1003, "G1", 0, false, 5, 0),
        ))
        // The selector state holds this single group, so every call below changes the counts of
        // G1.
        val model = CyleTixViewModelFactory(GiftPromotionRepository(context, GiftSelectorState(listOf(group), 2, true, 0)))
            .create(CyleTixViewModel::class.java)
        val limit = AlarmMessage.TextAlarm(context.getString(app.resources.R.string.shopping_cart_promotion_gift_selector_alarm_limit))

        // Asking for 3 of one gift returns 2, the most the rule allows, and raises the limit
        // alarm.
        assertEquals(2, model.setGiftCount(1002, "G1", 3))
        assertEquals(limit, model.alarm.value)
        // The group is full, so selecting another gift is refused.
        model.selectGift(1003, "G1", true)
        val items = model.uiState.value.giftPromotionGroups.single().giftItems
        // The refused selection leaves the second gift at 0 while the first keeps 2.
        assertEquals(listOf(2, 0), items.map { it.getSelectedQuantity() })
        // Back to 0 deselects the first gift but keeps its count; once the other fills the rule, it may not come back.
        model.setGiftCount(1002, "G1", 0)
        model.setGiftCount(1003, "G1", 2)
        // Returns 0 because the other gift now fills the rule on its own.
        assertEquals(0, model.setGiftCount(1002, "G1", 1))
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp") // the product page's promotion rows on screen
    fun productPagesPromotionRowOpensThePromotion() {
        // Initializes the API client, because this test opens the product page without the app's
        // start-up.
        com.torlanix.retrofit.TorlaNixApiClient.apiServices
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductPageActivity::class.java)
            .putExtras(ProductPageActivityArgs(1001, null, "Normal", null, false).toBundle())
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, intent).setup().get().also { TestHost.settle() }
        textView(page.window.decorView, "Winter sale")!!.performClick()
        val started = shadowOf(page).nextStartedActivity!!
        assertEquals(PromoteDetailActivity::class.java.name, started.component?.className)
        assertEquals(11, started.getIntExtra("com.torlanix.promotedetail.promotionid", 0))
    }

    @Test
    fun giftSelectorAddsTheChosenGiftsToTheCart() {
        val activity = open(link("/promotion/13"))
        // The gift link starts a content holder screen, and that screen is built from the started
        // intent.
        textView(fragment(activity).getGiftInfoView(), "Choose gifts")!!.performClick()
        val catalog = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(activity).nextStartedActivity!!)
            .setup().also { TestHost.settle() }.get()
        // Taps the two gifts first and the add button last. The add only sends what has been
        // chosen by then.
        listOf("Basic Tee 1", "Basic Tee 3", "Add gifts to cart").forEach { textView(catalog.window.decorView, it)!!.performClick() }
        TestHost.settle()

        val cart = backend.data.shop(1)!!.getAsJsonArray("cart").map { it.asJsonObject.get("salePageId").asInt to it.asJsonObject.get("qty").asInt }
        // Each chosen gift lands in the cart once, in the order they were tapped.
        assertEquals(listOf(1401 to 1, 1403 to 1), cart)
        assertTrue(catalog.isFinishing)
    }

    @Test
    fun eachDiscountTypeGetsItsDescription() {
        // Sets the currency so amounts format as "NT$" with thousands separators, for example 1000
        // as "NT$1,000".
        PriceFormatHelper.init("TWD")
        fun text(type: String, discount: String, vararg conditions: PromotionV2Data.Condition) =
            PromotionDescriptionHelper.buildDescription(RuntimeEnvironment.getApplication(), PromotionV2Data(type, discount, conditions.toList()))
        // The rate is the share of the price that is paid, so 0.9 reads as "10% off", 0.8 as "20%
        // off" and 0.95 as "5% off".
        fun condition(qty: Int, total: Int, price: Int, rate: Double) =
            PromotionV2Data.Condition(qty, BigDecimal(total), BigDecimal(price), rate)

        // Each condition gives its own line, joined by a newline in the order the conditions were
        // passed.
        assertEquals("Buy 2 pieces, save NT$100\nBuy 4 pieces, save NT$300",
            text("ReachQty", "DiscountPrice", condition(2, 0, 100, 0.0), condition(4, 0, 300, 0.0)))
        assertEquals("Buy 3 pieces, get 10% off", text("EveryReachQty", "DiscountRate", condition(3, 0, 0, 0.9)))
        assertEquals("Spend NT$1,000, save NT$100", text("EveryReachPrice", "DiscountPrice", condition(0, 1000, 100, 0.0)))
        assertEquals("Spend NT$1,000, get 20% off", text("ReachPrice", "DiscountRate", condition(0, 1000, 0, 0.8)))
        // Without an amount above the country's smallest unit, the rate applies to every purchase.
        assertEquals("Get 5% off everything", text("TotalPrice", "DiscountRate", condition(0, 0, 0, 0.95)))
    }

    /**
     * Asserts that the route has a class name and a bundle. Both go into an explicit intent for
     * the "com.torlanix" package.
     */
    private fun link(path: String): Intent {
        val route = NyRouter().routeForLink("https://shop.example.com$path")
        return Intent().setClassName("com.torlanix", route.className!!).putExtras(route.bundle!!)
    }

    /**
     * Settles with a larger argument than the other tests use before the caller reads the page.
     */
    private fun open(intent: Intent): AppCompatActivity =
        Robolectric.buildActivity(PromoteDetailActivity::class.java, intent).setup().also { TestHost.settle(3000) }.get()

    /**
     * Assumes the promotion fragment is the first fragment the activity holds, and the cast throws
     * otherwise.
     */
    private fun fragment(activity: AppCompatActivity) = activity.supportFragmentManager.fragments.first() as PromoteDetailFragment

    /**
     * Searches depth-first for an exact match of the whole text and returns the first one found,
     * or null.
     */
    private fun textView(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /** The add button of the product row titled [title]. */
    private fun addButtonOf(view: View, title: String): Button {
        // Assumes the button is a direct sibling of the title inside the same row.
        val row = textView(view, title)!!.parent as ViewGroup
        return (0 until row.childCount).map { row.getChildAt(it) }.first { it is Button } as Button
    }
}
