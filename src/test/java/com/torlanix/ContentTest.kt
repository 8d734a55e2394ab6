package com.torlanix

import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class ContentTest {

    private lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = TestHost.startBackend()
        TorlaNixApiClient.apiServices
    }

    @After
    fun stopBackend() = backend.close()

    @Test
    fun articlesArePagedAndOneIsFetchedById() = runBlocking {
        val page = api.articleList(1, 1, 1).body()!!.Data as Map<*, *>
        assertEquals(2.0, page["TotalCount"])
        assertEquals("Caring for knitwear", ((page["List"] as List<*>).single() as Map<*, *>)["articleTitle"])
        assertEquals("<p>Three knots for cold days.</p>", (api.articleDetail(41).body()!!.Data as Map<*, *>)["content"])
        assertEquals("API0404", api.articleDetail(99).body()!!.ReturnCode)
    }
}
