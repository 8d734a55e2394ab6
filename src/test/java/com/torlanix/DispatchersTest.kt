/*
 * Exercises two branches of CallbackDispatcher under Robolectric. In the first, a
 * MemberLevelFragment is given a member tier and a shop's card list directly, then the dispatcher
 * is invoked with a map from level index to title. The second runs the welcome screen's
 * USB-debugging check with the local backend running, and closes the backend in finally.
 */
package com.torlanix

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.core.CallbackDispatcher
import com.torlanix.brivanor.v2.level.MemberLevelFragment
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.brivanor.MemberCardInfo
import com.torlanix.data.model.gson.TorlanixDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class DispatchersTest {

    /**
     * The member-level branch of CallbackDispatcher: the member's level, its renew rule, and a page
     * for each shown level from the next one up, titled from the index map before the card's own text.
     */
    @Test
    fun memberLevelPageShowsTheLevelsAboveTheMembers() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MemberLevelFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // A single date value, used for both the trades-sum end and the tier end.
        val endOf2026 = TorlanixDate("/Date(1798675200000)/", "1798675200000", "+8")
        fragment.memberTier = CrmMemberTier().apply {
            MemberCardLevel = 1
            MemberCardName = "Silver"
            DailySummary = CrmMemberTier.DailySummary().apply { UpdatedDate = "2026/12/01"; TradesSum = BigDecimal("1234.5") }
            TradesSumEndDateTime = endOf2026
            EndDateTime = endOf2026
        }
        fragment.memberCardData = CrmShopMemberCardData().apply {
            // Five levels: the member holds Silver (1) and Platinum (3) is hidden. The test
            // expects pages for Gold and Diamond only, with only Gold, the level directly above
            // Silver, marked upgradeable.
            MemberCardList = listOf(
                MemberCardInfo(0, "Basic"),
                MemberCardInfo(1, "Silver", RenewConditionList = listOf(MemberCardInfo.RenewCondition(BigDecimal(3000)))),
                MemberCardInfo(2, "Gold"),
                MemberCardInfo(3, "Platinum", isHiddenLevel = true),
                MemberCardInfo(4, "Diamond"),
            )
            MemberCardSetting = CrmShopMemberCardData.MemberCardSetting()
        }

        // Index 1 maps to null and 2 to a title; the expected Gold page takes this title, while
        // Diamond, absent from the map, keeps the card's own name.
        CallbackDispatcher(fragment).invoke(mapOf(1 to null, 2 to "Gold member"))

        assertEquals("Silver", fragment.levelDescription)
        // The expected sentence shows the Silver card's renew amount of 3000 grouped as 3,000.
        assertEquals("Spend 3,000 by 2026/12/31 to keep this level", fragment.renewRuleView.text.toString())
        assertEquals(listOf("Gold member" to true, "Diamond" to false), fragment.pagerAdapter.items.map { it.title to it.isUpgradeable })
    }

    /** The welcome screen's device check (CallbackDispatcher's welcome branch): USB debugging is shown first, OK goes on. */
    @Test
    fun usbDebuggingIsShownBeforeTheMainScreen() {
        val backend = TestHost.startBackend()
        try {
            val context = RuntimeEnvironment.getApplication()
            // Turning ADB_ENABLED on in global settings is what makes the welcome check raise its
            // dialog.
            Settings.Global.putInt(context.contentResolver, Settings.Global.ADB_ENABLED, 1)
            val activity = Robolectric.buildActivity(WelcomePageActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            // Settles for up to 3000 ms so the welcome screen's start-up work reaches the device
            // check.
            TestHost.settle(3000)

            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(context.getString(R.string.alert_usb_debugging_error_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            // No screen has been started while the dialog is up; only its positive button leads on
            // to MainActivity.
            assertNull(shadowOf(activity).nextStartedActivity)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            TestHost.settle()
            assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        } finally {
            // Closed in finally so that a failed assertion still stops the backend.
            backend.close()
        }
    }
}
