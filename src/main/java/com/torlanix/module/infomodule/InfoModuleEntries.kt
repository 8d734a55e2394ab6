package com.torlanix.module.infomodule

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.retrofit.unwrap
import infomodule.InfoModuleType
import retrofit2.Response

/** The shop's info-module entries, as the backend answers them (api.articleList, api.albumList, api.articleDetail). */
object InfoModuleEntries {

    /** An entry: its [type], [id], [title], an album's image link and an article's HTML [content]. */
    class Entry(val type: InfoModuleType, val id: Int, val title: String?, val imageUrl: String?, val content: String?)

    private const val PAGE_SIZE = 20

    /** The first page of the shop's articles. */
    suspend fun articles(shopId: Int): List<Entry> = list(api.articleList(shopId, 0, PAGE_SIZE)).map(::article)

    /** The first page of the shop's albums. */
    suspend fun albums(shopId: Int): List<Entry> = list(api.albumList(shopId, 0, PAGE_SIZE)).map {
        Entry(InfoModuleType.Album, id(it["albumId"]), it["title"] as? String, it["imageUrl"] as? String, null)
    }

    /** Article [id]; an unknown one fails with the backend's message. */
    suspend fun article(id: Int): Entry = article(data(api.articleDetail(id)) as Map<*, *>)

    private fun article(data: Map<*, *>) =
        Entry(InfoModuleType.Article, id(data["articleId"]), data["articleTitle"] as? String, null, data["content"] as? String)

    /** An id the backend sends as a number or as its text. */
    private fun id(value: Any?): Int = value.toString().toDouble().toInt()

    private fun list(response: Response<ReturnCode>): List<Map<*, *>> =
        ((data(response) as Map<*, *>)["List"] as List<*>).filterIsInstance<Map<*, *>>()

    /** The data of a successful answer ("API0001"); any other fails with its message. */
    private fun data(response: Response<ReturnCode>): Any? {
        val answer = unwrap(response)
        if (answer.ReturnCode != "API0001") throw IllegalStateException(answer.Message)
        return answer.Data
    }
}
