/*
 * Drives the product page against the backend stub. The tests open it directly with a
 * ProductPageActivityArgs bundle, from a shop link through MainActivity, or from a category list.
 * They act on the page's bottom button, SKU dialog and entry listeners, then check texts, dialogs,
 * started activities, toasts and the stub's cart and recorded requests. Some tests edit the stub's
 * sale page JSON before or after the page opens, to control what the page first sees and what
 * later fetches return. The API client is initialized in setup, as the existing comment explains.
 */
package com.torlanix

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class ProductPageActivityTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
        // The app's start-up (the welcome and main screens) points its API services at the backend;
        // these tests open the product page on its own.
        com.torlanix.retrofit.TorlaNixApiClient.apiServices
    }

    @After
    fun stopBackend() = backend.close()

    /**
     * Opens the page with sale page id, "Normal" and the fromCart flag as the only arguments
     * given, then settles so the page has loaded before the caller inspects it.
     */
    private fun open(salePageId: Int, fromCart: Boolean = false): ProductPageActivity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProductPageActivity::class.java)
            .putExtras(ProductPageActivityArgs(salePageId, null, "Normal", null, fromCart).toBundle())
        return Robolectric.buildActivity(ProductPageActivity::class.java, intent).setup().get().also { TestHost.settle() }
    }

    private fun texts(activity: ProductPageActivity) = TestHost.texts(activity.window.decorView)

    /**
     * Searches breadth-first under the bottom bar. ifEmpty turns an empty level into null to end
     * the walk. first throws if no shown Button exists.
     */
    private fun bottomButton(activity: ProductPageActivity): Button =
        activity.findViewById<View>(R.id.product_product_page_bottom_button).let { bar ->
            generateSequence(listOf(bar)) { views -> views.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
                .flatten().filterIsInstance<Button>().first { it.isShown }
        }

    @Test
    fun productLinkShowsTheProductFromTheStandIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example.com/SalePage/Index/1001"))).setup().also { TestHost.settle() }.get()
        // A view intent carrying a sale page link makes the main screen start the product page,
        // and the next line checks that this is the activity started.
        val started = shadowOf(main).nextStartedActivity!!
        assertEquals(ProductPageActivity::class.java.name, started.component?.className)

        val activity = Robolectric.buildActivity(ProductPageActivity::class.java, started).setup().get().also { TestHost.settle() }
        // Title and price are expected in a single text, separated by a newline.
        assertTrue(texts(activity).toString(), texts(activity).contains("Linen Shirt\n890"))
        assertTrue(backend.requests.any { it.endsWith("Android_salePage") })
        assertEquals("Buy now", bottomButton(activity).text.toString())
    }

    @Test
    fun pickingASkuAddsItToTheStandInsCart() {
        val activity = open(1001)
        bottomButton(activity).performClick()
        TestHost.settle(300)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The third SKU is sold out, so its label carries the notify suffix instead of being left
        // out of the list.
        assertEquals(listOf("White / M", "White / L", "Blue / M (sold out, notify me)"),
            (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() })

        // Position 1 is "White / L", which is why skuId 10012 is expected in the cart.
        shadowOf(dialog.listView).performItemClick(1)
        TestHost.settle()
        assertEquals(1, backend.cart.count(1))
        assertEquals(10012L, backend.cart.items(1)[0].asJsonObject.get("skuId").asLong)
        assertEquals("Added to cart (1 in cart)", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun soldOutSkuOffersBackInStockAndAddsNothing() {
        // Sale page 1002 is sold out as a whole, so the bottom button offers notification instead
        // of buying.
        val soldOutPage = open(1002)
        assertEquals("Notify me when back in stock", bottomButton(soldOutPage).text.toString())
        assertFalse(texts(soldOutPage).contains("Buy now"))

        val activity = open(1001)
        bottomButton(activity).performClick()
        TestHost.settle(300)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 2 is the sold-out SKU. Tapping it records a back-in-stock alert for skuId 10013
        // under sale page "1001" and leaves the cart empty.
        shadowOf(dialog.listView).performItemClick(2)
        TestHost.settle()
        assertEquals(0, backend.cart.count(1))
        assertTrue(backinstock.BackInStockAlertHelper.getAlertSkuIds(activity, "1001").contains("10013"))
    }

    @Test
    fun restrictedProductAsksFirstAndLeavesWhenRefused() {
        // Sale page 1003 shows its question as soon as it loads, with the disable view covering
        // the page until the user answers.
        val activity = open(1003)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.product_disableview).visibility)

        // Refusing finishes the activity instead of showing the product.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        TestHost.settle(300)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun promotionAndCouponRowsShowTheirLabelsOnlyWithinTheirDates() {
        // Joins each row's label and title with two spaces, so both must match for an entry to
        // count.
        val rows = open(1001).firstScreenFragment!!.adapter.registry.items
            .filterIsInstance<productdetail.ApplicableActivityItem>().map { "${it.model.label}  ${it.model.title}" }
        val shown = rows
        assertTrue(shown.toString(), shown.containsAll(listOf("10% off  Buy 2, 10% off", "E-coupon  100 off", "Shipping coupon  60 off")))
        // Rows whose dates exclude the current time, such as "Spring" or "300 off", must not
        // appear at all.
        assertFalse(shown.toString(), shown.any { it.contains("Spring") || it.contains("300 off") })
    }

    @Test
    fun aCouponWithoutADiscountTypeIsListedAsAnECoupon() {
        // Removing discountType from the first coupon must still list it with the "E-coupon"
        // label.
        backend.data.edit { it.getAsJsonObject("salePages").getAsJsonObject("1001").getAsJsonArray("coupons")[0].asJsonObject.remove("discountType") }
        val rows = open(1001).firstScreenFragment!!.adapter.registry.items
            .filterIsInstance<productdetail.ApplicableActivityItem>().map { "${it.model.label}  ${it.model.title}" }
        assertTrue(rows.toString(), rows.containsAll(listOf("E-coupon  100 off", "Shipping coupon  60 off")))
    }

    @Test
    fun skuChoicesShowTheSellingQuantitiesFetchedWhenTheyOpen() {
        val activity = open(1001)
        // The stock is edited after the page has loaded, so the label without a sold-out suffix
        // can only come from the selling-quantity fetch made when the dialog opens.
        backend.data.edit { it.getAsJsonObject("salePages").getAsJsonObject("1001").getAsJsonArray("skus")[2].asJsonObject.addProperty("stock", 4) }
        bottomButton(activity).performClick()
        TestHost.settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Blue / M", dialog.listView.adapter.getItem(2).toString())
        assertTrue(backend.requests.contains("POST /webapi/salepages/selling-qty"))
    }

    @Test
    fun payPromotionAndAllReviewsPagesOpenFromTheirEntries() {
        val activity = open(1001)
        // The listener is called directly with a null view. The pay promotion URL it starts is
        // then checked on the fragment the web activity builds.
        productlist.DeliveryClickListener(activity.firstScreenFragment!!).onClick(null)
        val payPromotion = shadowOf(activity).nextStartedActivity!!
        val page = Robolectric.buildActivity(com.torlanix.web.WebViewContentActivity::class.java, payPromotion).setup().get()
        val fragment = page.supportFragmentManager.fragments.single() as com.torlanix.product.deliverypayment.PayPromotionWebViewFragment
        assertEquals(backend.baseUrl + "SalePage/PayPromotions/1001", fragment.url)

        activity.findViewById<View>(R.id.fragment_product_second_screen_reviews).performClick()
        val reviews = shadowOf(activity).nextStartedActivity!!
        val reviewPage = Robolectric.buildActivity(com.torlanix.web.WebViewContentActivity::class.java, reviews).setup().get()
        assertTrue(reviewPage.supportFragmentManager.fragments.single() is com.torlanix.product.ProductAllReviewFragment)
        assertEquals("All reviews", reviewPage.title.toString())
    }

    @Test
    fun storeStockQueryListsTheNearbyStoresWithStock() {
        val activity = open(1001)
        productlist.StoreStockQueryClickListener(activity.firstScreenFragment!!).onClick(null)
        TestHost.settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The first store is shown with its name and, in brackets, the count for that store.
        assertEquals("Main Street (2)", dialog.listView.adapter.getItem(0).toString())
    }

    @Test
    fun unknownProductShowsTheNotFoundErrorWithReload() {
        // The stub has no sale page 9999, so the page shows its not-found error with a reload
        // action.
        open(9999)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.startsWith("This product does not exist or is closed."))
        assertEquals("Reload", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun listProductTapOpensItsProductPage() {
        val list = Robolectric.buildActivity(com.torlanix.category.SalePageListActivity::class.java,
            Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.torlanix.category.SalePageListActivity::class.java)
                .putExtra("categoryId", 10)).setup().get().also { TestHost.settle() }
        // Finds the text of the product card, then walks up its parents to the first view with a
        // click listener. The parent walk ends with null at the first non-View parent.
        val card = generateSequence(listOf<View>(list.window.decorView)) { views ->
            views.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null }
        }.flatten().filterIsInstance<android.widget.TextView>().first { it.text.contains("Canvas Tote") }
        generateSequence<View>(card) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        val started = shadowOf(list).nextStartedActivity!!
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, started).setup().get().also { TestHost.settle() }
        assertTrue(texts(page).toString(), texts(page).contains("Canvas Tote\n450"))
    }

    @Test
    fun addToCartButtonFromTheCartPutsThePickedSkuInTheCart() {
        // fromCart true makes the page use the add-to-cart button, which goes through the same SKU
        // dialog.
        val activity = open(1001, fromCart = true)
        activity.findViewById<com.torlanix.ui.AddShoppingCartButton>(R.id.add_shopping_cart_btn).performClick()
        TestHost.settle(300)
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(0)
        TestHost.settle()
        assertEquals(1, backend.cart.count(1))
    }
}
