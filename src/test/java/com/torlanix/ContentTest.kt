/*
 * Calls the article endpoints directly through the Retrofit services, then checks the info screens
 * that show them: the recommend list, an article's detail with its share action, and an unknown
 * article that is reported while the screen stays open. A fresh backend from TestHost is started
 * for each test. The services are built right after it, so every call goes to that backend.
 */
package com.torlanix

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import route.InfoRoutes
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class ContentTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
        // Reading the property builds the services for the backend started just above, so this
        // must come after the start.
        TorlaNixApiClient.apiServices
    }

    @After
    fun stopBackend() = backend.close()

    @Test
    fun articlesArePagedAndOneIsFetchedById() = runBlocking {
        // The page is read as an untyped map, so TotalCount holds a Double and is compared as 2.0.
        val page = api.articleList(1, 1, 1).body()!!.Data as Map<*, *>
        assertEquals(2.0, page["TotalCount"])
        assertEquals("Caring for knitwear", ((page["List"] as List<*>).single() as Map<*, *>)["articleTitle"])
        assertEquals("<p>Three knots for cold days.</p>", (api.articleDetail(41).body()!!.Data as Map<*, *>)["content"])
        // An unknown id still returns a body, carrying return code API0404 instead of data.
        assertEquals("API0404", api.articleDetail(99).body()!!.ReturnCode)
    }

    /** The screen [intent] starts, once its content has loaded. */
    private fun open(intent: Intent): AppCompatActivity =
        Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get().also { TestHost.settle() }

    /**
     * Searches both text and content descriptions and takes the first match, so a view labelled
     * only by description, such as the share action, is found too.
     */
    private fun AppCompatActivity.viewWith(text: String): View =
        ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT or View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.first()

    @Test
    fun anArticleOfTheInfoListOpensWithItsTitleAndTextAndSharesItsTitle() {
        val list = open(Intent(RuntimeEnvironment.getApplication(), ContentFragmentHolderActivity::class.java)
            .putExtra(ContentFragmentHolderActivity.EXTRA_FRAGMENT, InfoModuleRecommendFragment::class.java.name))
        assertEquals(listOf("How to wear a wool scarf", "Caring for knitwear", "Winter looks", "Store opening"), TestHost.texts(list.window.decorView))
        list.viewWith("How to wear a wool scarf").performClick()
        // The tapped article starts the holder activity again. Opening that intent lets the detail
        // load before its title and text are read.
        val detail = open(shadowOf(list).nextStartedActivity)
        assertEquals("How to wear a wool scarf", detail.supportActionBar!!.title)
        assertTrue(TestHost.texts(detail.window.decorView).contains("Three knots for cold days."))
        detail.viewWith("Share").performClick()
        val chooser = shadowOf(detail).nextStartedActivity!!
        assertEquals("How to wear a wool scarf", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun anUnknownArticleIsReportedAndTheAppGoesOn() {
        // A bare activity is enough to navigate from. The route builds the intent for article 99,
        // which the backend does not have.
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        InfoRoutes.toInfoDetail("Article", 99, "home").navigate(from)
        val detail = open(shadowOf(from).nextStartedActivity)
        // The failure is logged under the ErrorReporter tag with the article id in its message,
        // and the detail screen is not finishing.
        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").any { it.msg == "No article 99" })
        assertTrue(!detail.isFinishing)
    }
}
