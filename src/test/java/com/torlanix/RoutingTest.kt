/*
 * Checks how NyRouter resolves shop links, notify messages and dynamic links, and how the
 * generated argument classes reject bad bundles. A link resolves to a RouteMeta carrying a class
 * name or path, an argument bundle and sometimes an intent action. navigate then starts an
 * activity, which the tests build from the recorded intent to see the fragment it shows, often a
 * web view together with the URL it loaded. Some routes depend on state set beforehand:
 * member-card preferences, a member token and the stamp-point switch. Each test runs between a
 * backend started and closed around it.
 */
package com.torlanix

import android.content.Intent
import android.os.Bundle
import app.config.AppConfig
import app.login.checksum.ChecksumEmitters
import app.routing.DynamicLinkHandler
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.torlanix.base.router.FDLDestination
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.module.coupon.uiv2.detail.CouponDetailFragment
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2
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
import route.InfoRoutes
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

    /**
     * Returns the process-wide NyRouter, creating and storing it when none is set yet.
     */
    private val router get() = NyRouter.instance ?: NyRouter().also { NyRouter.instance = it }

    /**
     * Resolves only; nothing is started until navigate is called on the result.
     */
    private fun route(link: String): RouteMeta = router.routeForLink(link)

    @Test
    fun linksOfEachDeterminerFamilyResolveToTheirRoutesWithArguments() {
        val shop = "https://shop.example.com"
        val prefix = NyRouter.ROUTE_PREFIX
        assertEquals("com.torlanix.brivanor.v3.BrivaNorFragmentV3", route("$shop/V2/VipMember").className)
        // A longer path under the same prefix reaches a different screen: the setting activity
        // instead of the fragment.
        assertEquals("com.torlanix.brivanor.alvafen.BrivaNorSettingActivity", route("$shop/v2/vipmember/profile").className)
        route("$shop/LoyaltyPoint/Index").let {
            assertEquals(RewardPointTabFragment::class.java.name, it.className)
            // The LoyaltyPoint index link opens the points screen on tab 0.
            assertEquals(0, it.bundle!!.getInt("tab"))
        }
        // path is NyRouter.ROUTE_PREFIX joined with the screen's simple name; the ref/1 segment
        // before loyaltypoint still reaches the points screen.
        assertEquals(prefix + "RewardPointTabFragment", route("$shop/ref/1/loyaltypoint").path)
        assertEquals(prefix + "InviteCodeFragment", route("$shop/MyAccount/InvitingFriends").path)
        val favourite = "$shop/V2/Location/BindingFavoriteLocation?id=3"
        // For these web-backed routes the whole link, query included, is passed on as extraUrl.
        assertEquals(favourite, route(favourite).bundle!!.getString("extraUrl"))
        assertEquals("$shop/fsevent/12/", route("$shop/fsevent/12/").bundle!!.getString("extraUrl"))
        // The member card manager opens only while the shop has member cards.
        assertTrue(route("$shop/V2/MembershipCard").isNotFound())
        ConfigContext.preferences.edit().putBoolean(AppConfig.KEY_MEMBER_CARD_ENABLED, true).putInt(AppConfig.KEY_MEMBER_CARD_ID, 7).commit()
        assertEquals(7, route("$shop/V2/MembershipCard").bundle!!.getInt("mainCardId"))
        // A tel: link resolves to a dial action whose path is the link itself.
        route("tel:0223456789").let {
            assertEquals(Intent.ACTION_DIAL, it.intentAction)
            assertEquals("tel:0223456789", it.path)
        }
    }

    @Test
    fun notifyMessagesRouteToTheirScreens() {
        // The loyalty points are a member page: a member sees them (a guest logs in first, see LoginTest).
        memberstore.PreferenceStore.from(org.robolectric.RuntimeEnvironment.getApplication()).memberToken = "start-member"
        // The message arrives as an extra under this key; for LoyaltyPoint its second field is
        // empty.
        val intent = Intent(Intent.ACTION_MAIN).putExtra("com.torlanix.gcm.notify.message", NotifyMessage("LoyaltyPoint", ""))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { TestHost.settle() }.get()
        val started = shadowOf(main).nextStartedActivity!!
        assertEquals(RewardPointTabFragment::class.java.name, started.getStringExtra(ContentFragmentHolderActivity.EXTRA_FRAGMENT))
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, started).setup().get()
        // The fragment is looked up in the holder's content container; toString() serves as the
        // failure message.
        val shown = holder.supportFragmentManager.findFragmentById(android.R.id.content)
        assertTrue(shown.toString(), shown is RewardPointTabFragment)
        // The shown fragment's shopId argument must equal the shop id from AppConfig.
        assertEquals(AppConfig.AppSettings.getShopId(), shown!!.requireArguments().getInt("shopId"))

        // The value "ts,app,AB123" is split on commas. AB123 ends the invoice path, ts becomes
        // tsCode and app becomes source, and shopId=1 is appended, as the next assertion spells
        // out.
        val invoice = router.routeForMessage(NotifyMessage("InvoiceV2", "ts,app,AB123"))!!
        val url = MyInvoiceDetailFragmentArgs.fromBundle(invoice.bundle!!).extraUrl
        assertTrue(url, url.endsWith("/V2/Invoice/InvoiceDetail/AB123?tsCode=ts&source=app&shopId=1"))
        // A SalePage message yields null from routeForMessage.
        assertNull(router.routeForMessage(NotifyMessage("SalePage", "9")))
    }

    @Test
    fun namedRoutesOfTheDeterminersAndNavigatorsOpenTheirScreens() {
        memberstore.PreferenceStore.from(org.robolectric.RuntimeEnvironment.getApplication()).memberToken = "start-member"
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Navigates from a plain activity and builds whichever activity was started from the
        // recorded intent. It then returns the fragment in that activity's content container; the
        // unchecked cast requires the started activity to be a FragmentActivity.
        fun shown(meta: RouteMeta): androidx.fragment.app.Fragment? {
            meta.navigate(from)
            val started = shadowOf(from).nextStartedActivity!!
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(started.component!!.className) as Class<androidx.fragment.app.FragmentActivity>
            return Robolectric.buildActivity(screen, started).setup().get().supportFragmentManager.findFragmentById(android.R.id.content)
        }
        val shop = "https://shop.example.com"
        val invoice = router.routeForMessage(NotifyMessage("InvoiceV2", "ts,app,AB123"))!!
        val couponPage = ChecksumEmitters.toCouponWebPage("{}", "$shop/v2/Cytero/Detail/9101")
        // Stamp points must be on before the list is built, so the stampinfo link resolves to the
        // relay URL.
        config.AppSettings.setStampPointEnabled(true)
        // Each route is paired with the URL its web view must load once shown.
        val pages = listOf(
            route("$shop/V2/Location/BindingFavoriteLocation?id=3") to "$shop/V2/Location/BindingFavoriteLocation?id=3",
            route("$shop/fsevent/12/") to "$shop/fsevent/12/",
            route("$shop/MyAccount/InvitingFriends") to "https://${app.url.ApiUrls.config.baseUrl}/MyAccount/InvitingFriends",
            invoice to MyInvoiceDetailFragmentArgs.fromBundle(invoice.bundle!!).extraUrl,
            couponPage to "$shop/v2/Cytero/Detail/9101",
            route("$shop/page/summer?stampinfo=S1") to app.url.ApiUrls.getStampPointRelayUrl(),
        )
        // shown consumes one recorded start per navigate, so each pair is checked against its own
        // start.
        for ((meta, url) in pages) {
            val web = shown(meta) as com.torlanix.web.WebViewWithControlsFragment
            assertEquals(url, shadowOf(web.getWebView()).lastLoadedUrl)
        }
        // Coupon and gift-coupon routes with the same ids must both open the coupon detail
        // fragment.
        for (meta in listOf(ChecksumEmitters.toCouponDetail(9101, 0, "x"), ChecksumEmitters.toGiftCouponDetail(9101, 0, "x"))) {
            assertTrue(shown(meta) is CouponDetailFragment)
        }
        assertTrue(shown(InfoRoutes.toInfoDetail("Article", 5, "home")) is InfoModuleDetailFragmentV2)
    }

    @Test
    fun dynamicLinksOpenTheirRouteOrTheReferralPage() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        fun open(link: String): Intent? {
            // onSuccess is called directly with an anonymous PendingDynamicLinkData built from the
            // link; the resulting start is read from the application's shadow.
            DynamicLinkHandler(FDLDestination, activity).onSuccess(object : PendingDynamicLinkData(link, 0, 0L, null) {})
            return shadowOf(app).nextStartedActivity
        }
        assertEquals("com.torlanix.product.ProductPageActivity", open("https://shop.example.com/SalePage/Index/9")!!.component?.className)
        // A referral link is not routed to a screen; it is reissued as a VIEW intent with the same
        // link as its data.
        open("https://shop.example.com/REF/12/").let {
            assertEquals(Intent.ACTION_VIEW, it!!.action)
            assertEquals("https://shop.example.com/REF/12/", it.dataString)
        }
        // Neither a route nor a referral: the link is dropped.
        assertNull(open("https://shop.example.com/ref/12x"))
    }

    @Test
    fun argsBundlesMissingARequiredKeyThrow() {
        // Presence and non-null value are checked separately, each with its own message; both
        // messages end in a space and are matched exactly.
        val missing = assertThrows(IllegalArgumentException::class.java) { SocialSignInRegisterFragmentArgs.fromBundle(Bundle()) }
        assertEquals("required argument verifyType is missing ", missing.message)
        val nullValue = Bundle().apply { putString("verifyType", null) }
        val empty = assertThrows(IllegalArgumentException::class.java) { SocialSignInRegisterFragmentArgs.fromBundle(nullValue) }
        assertEquals("required argument verifyType should not be null ", empty.message)
        // The invoice args also throw on an empty bundle; only the exception type is checked.
        assertThrows(IllegalArgumentException::class.java) { MyInvoiceDetailFragmentArgs.fromBundle(Bundle()) }
        // A present, non-null value is returned unchanged.
        assertEquals("sms", SocialSignInRegisterFragmentArgs.fromBundle(Bundle().apply { putString("verifyType", "sms") }).verifyType)
    }
}
