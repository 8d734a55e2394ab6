package com.torlanix

import android.content.Intent
import android.os.Bundle
import app.config.AppConfig
import app.routing.DynamicLinkHandler
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.torlanix.base.router.FDLDestination
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.SocialSignInRegisterFragmentArgs
import com.torlanix.reward.RewardPointTabFragment
import config.ConfigContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class RoutingTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
    }

    @After
    fun stopBackend() = backend.close()

    private val router get() = NyRouter.instance ?: NyRouter().also { NyRouter.instance = it }

    private fun route(link: String): RouteMeta = router.routeForLink(link)

    @Test
    fun linksOfEachDeterminerFamilyResolveToTheirRoutesWithArguments() {
        val shop = "https://shop.example.com"
        val prefix = NyRouter.ROUTE_PREFIX
        assertEquals("com.torlanix.brivanor.v3.BrivaNorFragmentV3", route("$shop/V2/VipMember").className)
        assertEquals("com.torlanix.brivanor.alvafen.BrivaNorSettingActivity", route("$shop/v2/vipmember/profile").className)
        route("$shop/LoyaltyPoint/Index").let {
            assertEquals(RewardPointTabFragment::class.java.name, it.className)
            assertEquals(0, it.bundle!!.getInt("tab"))
        }
        assertEquals(prefix + "RewardPointTabFragment", route("$shop/ref/1/loyaltypoint").path)
        // A screen not built yet is routed by name, with no screen to open.
        route("$shop/MyAccount/InvitingFriends").let {
            assertEquals(prefix + "InviteCodeFragment", it.path)
            assertTrue(it.isNotFound())
        }
        val favourite = "$shop/V2/Location/BindingFavoriteLocation?id=3"
        assertEquals(favourite, route(favourite).bundle!!.getString("extraUrl"))
        assertEquals("$shop/fsevent/12/", route("$shop/fsevent/12/").bundle!!.getString("extraUrl"))
        // The member card manager opens only while the shop has member cards.
        assertTrue(route("$shop/V2/MembershipCard").isNotFound())
        ConfigContext.preferences.edit().putBoolean(AppConfig.KEY_MEMBER_CARD_ENABLED, true).putInt(AppConfig.KEY_MEMBER_CARD_ID, 7).commit()
        assertEquals(7, route("$shop/V2/MembershipCard").bundle!!.getInt("mainCardId"))
        route("tel:0223456789").let {
            assertEquals(Intent.ACTION_DIAL, it.intentAction)
            assertEquals("tel:0223456789", it.path)
        }
    }

    @Test
    fun notifyMessagesRouteToTheirScreens() {
        // The loyalty points are a member page: a member sees them (a guest logs in first, see LoginTest).
        memberstore.PreferenceStore.from(org.robolectric.RuntimeEnvironment.getApplication()).memberToken = "start-member"
        val intent = Intent(Intent.ACTION_MAIN).putExtra("com.torlanix.gcm.notify.message", NotifyMessage("LoyaltyPoint", ""))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { TestHost.settle() }.get()
        val started = shadowOf(main).nextStartedActivity!!
        assertEquals(RewardPointTabFragment::class.java.name, started.getStringExtra(ContentFragmentHolderActivity.EXTRA_FRAGMENT))
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, started).setup().get()
        val shown = holder.supportFragmentManager.findFragmentById(android.R.id.content)
        assertTrue(shown.toString(), shown is RewardPointTabFragment)
        assertEquals(AppConfig.AppSettings.getShopId(), shown!!.requireArguments().getInt("shopId"))

        val invoice = router.routeForMessage(NotifyMessage("InvoiceV2", "ts,app,AB123"))!!
        val url = MyInvoiceDetailFragmentArgs.fromBundle(invoice.bundle!!).extraUrl
        assertTrue(url, url.endsWith("/V2/Invoice/InvoiceDetail/AB123?tsCode=ts&source=app&shopId=1"))
        assertNull(router.routeForMessage(NotifyMessage("SalePage", "9")))
    }

    @Test
    fun dynamicLinksOpenTheirRouteOrTheReferralPage() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        fun open(link: String): Intent? {
            DynamicLinkHandler(FDLDestination, activity).onSuccess(object : PendingDynamicLinkData(link, 0, 0L, null) {})
            return shadowOf(app).nextStartedActivity
        }
        assertEquals("com.torlanix.product.ProductPageActivity", open("https://shop.example.com/SalePage/Index/9")!!.component?.className)
        open("https://shop.example.com/REF/12/").let {
            assertEquals(Intent.ACTION_VIEW, it!!.action)
            assertEquals("https://shop.example.com/REF/12/", it.dataString)
        }
        // Neither a route nor a referral: the link is dropped.
        assertNull(open("https://shop.example.com/ref/12x"))
    }

    @Test
    fun argsBundlesMissingARequiredKeyThrow() {
        val missing = assertThrows(IllegalArgumentException::class.java) { SocialSignInRegisterFragmentArgs.fromBundle(Bundle()) }
        assertEquals("required argument verifyType is missing ", missing.message)
        val nullValue = Bundle().apply { putString("verifyType", null) }
        val empty = assertThrows(IllegalArgumentException::class.java) { SocialSignInRegisterFragmentArgs.fromBundle(nullValue) }
        assertEquals("required argument verifyType should not be null ", empty.message)
        assertThrows(IllegalArgumentException::class.java) { MyInvoiceDetailFragmentArgs.fromBundle(Bundle()) }
        assertEquals("sms", SocialSignInRegisterFragmentArgs.fromBundle(Bundle().apply { putString("verifyType", "sms") }).verifyType)
    }
}
