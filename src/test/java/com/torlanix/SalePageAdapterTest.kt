/*
 * Runs two Robolectric checks on list pieces without a backend. The first builds a holder straight
 * from SalePageAdapter and binds the second of two pages into it. It then reads the card's texts,
 * the cart button's visibility and what the cart listener holds. The second adds the PX list
 * fragment to a bare FragmentActivity and counts its view model's refresh events. It runs the
 * second flow action twice and idles the main looper after each run.
 */
package com.torlanix

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.salepage.list.AddToCartListener
import app.salepage.list.SalePageAdapter
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.px.salepagelist.CollectSecondFlowValueAction
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class SalePageAdapterTest {

    /** SalePageAdapter's card shows the bound page with its cart button, whose listener carries the bind's holder and position. */
    @Test
    fun cardShowsThePageAndItsCartButtonKnowsTheBind() {
        val adapter = SalePageAdapter()
        adapter.items.add(SalePageShort(SalePageId = 1, Title = "First", Price = BigDecimal("10")))
        adapter.items.add(SalePageShort(SalePageId = 2, Title = "Second", Price = BigDecimal("20")))
        // A plain FrameLayout serves only as the parent that onCreateViewHolder needs, and view
        // type 0 is passed as is.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0) as SalePageAdapter.SalePageViewHolder
        // Binding position 1 rather than 0 lets the checks tell position from id: position 1 holds
        // SalePageId 2, so the listener must report 1 and the holder 2.
        adapter.onBindViewHolder(holder, 1)

        assertEquals(listOf("Second", "20", "Add to cart"), TestHost.texts(holder.view))
        assertEquals(View.VISIBLE, holder.view.addShoppingCartButton.visibility)
        assertEquals(2, holder.salePage.SalePageId)
        val listener = holder.view.addShoppingCartListener as AddToCartListener
        assertSame(holder, listener.holder)
        assertEquals(1, listener.position)
    }

    /** The PX list's second flow action fires the refresh event that the list observes, each time it runs. */
    @Test
    fun collectSecondFlowValueFiresTheRefreshEvent() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PxSalePageListMainFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "px").commitNow()
        var refreshes = 0
        fragment.getViewModel().refreshEvent.observe(activity) { refreshes++ }
        val action = CollectSecondFlowValueAction(fragment)

        action()
        // Idling runs whatever the action posted to the main thread, so that each event has
        // reached the observer before the count is read.
        shadowOf(Looper.getMainLooper()).idle()
        action()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, refreshes)
    }
}
