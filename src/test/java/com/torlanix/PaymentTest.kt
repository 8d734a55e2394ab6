/*
 * Covers payment method selection and the cart views that read the backend stub's cart. Before
 * each test, setup starts the stub, initializes the API client and turns the CMS payment list on.
 * One test turns the list off again to check that nothing loads. The list tests open
 * PaymentListActivity and check the entries, the selection and the pages it starts. They also
 * count "/payments" requests to see whether the list came from the backend or from saved data. The
 * cart tests add items straight into the stub's cart and then reload the bottom navigation badge
 * and the preview view model.
 */
package com.torlanix

import android.widget.ListView
import android.widget.TextView
import app.config.CmsConfig
import app.payment.model.PaymentItem
import app.payment.model.PaymentType
import app.payment.select.PaymentListActivity
import com.torlanix.retrofit.TorlaNixApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paymentdata.LocalPaymentDataSource
import com.google.gson.JsonObject
import com.torlanix.views.NyBottomNavigationView
import shoppingcart.preview.ShoppingCartPreviewViewModel
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
        // Read only for its side effect of initializing the client, because these tests open
        // screens without going through the app's start-up path.
        TorlaNixApiClient.apiServices
        // Set before every test because the config is a shared instance that a test may have
        // turned off.
        CmsConfig.getInstance().hasCms = true
    }

    @After
    fun stopBackend() = backend.close()

    private fun openList(): PaymentListActivity {
        val activity = Robolectric.buildActivity(PaymentListActivity::class.java).setup().get()
        TestHost.settle()
        return activity
    }

    @Test
    fun paymentListMarksTheStandInsSelectedMethodAndOpensAMethodsPage() {
        val activity = openList()
        val list = activity.findViewById<ListView>(R.id.payment_list)
        // Four entries, and the selected one at position 1 is also shown as checked in the list.
        assertEquals(4, list.adapter.count)
        assertEquals("Selected: LINE Pay", activity.findViewById<TextView>(R.id.payment_selected).text.toString())
        assertEquals(1, list.checkedItemPosition)

        list.performItemClick(null, 0, 0)
        assertEquals("https://shop.example.com/Pay/CreditCard", shadowOf(activity).nextStartedActivity.dataString)
        // A position past the four entries starts nothing.
        activity.presenter.onItemClick(9)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theSavedListIsShownWithoutAskingTheBackend() {
        // Saved before the list opens, so the activity finds the list locally and never asks for
        // "/payments".
        LocalPaymentDataSource(RuntimeEnvironment.getApplication())
            .savePaymentItems(listOf(PaymentItem(PaymentType.DEFAULT, "ATM", "https://shop.example.com/Pay/ATM", false)))
        val activity = openList()
        assertEquals("Selected: ATM", activity.findViewById<TextView>(R.id.payment_selected).text.toString())
        assertEquals(0, backend.requests.count { it.endsWith("/payments") })
    }

    @Test
    fun withThePaymentListOffInTheCmsNothingLoads() {
        CmsConfig.getInstance().hasCms = false
        val activity = openList()
        // With the list off, no adapter is ever set and no request goes out.
        assertNull(activity.findViewById<ListView>(R.id.payment_list).adapter)
        assertEquals(0, backend.requests.count { it.endsWith("/payments") })
    }

    /**
     * Adds the item directly to shop 1's cart in the stub, so screens see it on their next load.
     */
    private fun putInCart(qty: Int) = backend.cart.items(1).add(JsonObject().apply {
        addProperty("salePageId", 1001)
        addProperty("skuId", 10011)
        addProperty("qty", qty)
    })

    @Test
    fun theCartBadgeShowsTheCountOfTheStandInsCart() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { TestHost.settle() }
        val navigation = main.get().findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)
        assertNull(navigation.getBadge(R.id.bottom_navigation_cart))

        putInCart(2)
        // Pausing and resuming makes the main screen read the cart again and update the badge.
        // Without that cycle the badge keeps its first value.
        main.pause().resume()
        TestHost.settle()
        assertEquals(2, navigation.getBadge(R.id.bottom_navigation_cart)?.number)
    }

    @Test
    fun theCartPreviewLoadsTheStandInsCartAndAnEmptyCartFiresTheEmptyEvent() {
        val empty = ShoppingCartPreviewViewModel()
        empty.load()
        TestHost.settle()
        // Unit in the holder means the empty event fired. A cart with items leaves the holder at
        // null, as checked below.
        assertEquals(Unit, empty.holder.value.value)

        putInCart(3)
        val preview = ShoppingCartPreviewViewModel()
        preview.load()
        TestHost.settle()
        assertEquals(3, preview.state.value!!.single().productList.single().getQuantity())
        assertNull(preview.holder.value.value)
    }
}
