/*
 * Builds the Android_getStaffBoardList GraphQL request for a shop's boards, narrowed by paging and
 * a content filter. page, perPage and contentFilter are optional and wrapped in PagingParam.
 * variables() turns each defined one into plain maps and lists, so they are sent as GraphQL input
 * objects. The reply nests boardModule, boardContent, boards and works, down to each work's image
 * and link.
 */
package com.torlanix.graphql.api.staffboard

import com.torlanix.graphql.api.GraphQlQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput
import input.PagingParam

/** The shop's staff boards with their works, filtered by [contentFilter] (e.g. one sale page). */
class Android_getStaffBoardListQuery(
    val shopID: Int,
    val page: PagingParam<PagingInput>,
    val perPage: PagingParam<PagingInput>,
    val contentFilter: PagingParam<List<WorkFilterInput>>,
) : GraphQlQuery<Android_getStaffBoardListQuery.Data> {

    override val operationName = "Android_getStaffBoardList"
    override val document = """
        query Android_getStaffBoardList(${'$'}shopID: Int!, ${'$'}page: PagingInput, ${'$'}perPage: PagingInput, ${'$'}contentFilter: [WorkFilterInput]) {
          boardModule(shopId: ${'$'}shopID) {
            boardContent(page: ${'$'}page, perPage: ${'$'}perPage, contentFilter: ${'$'}contentFilter) {
              boards { workContent { works { imageUrl linkUrl } } }
            }
          }
        }
    """.trimIndent()
    override val dataClass = Data::class.java
    override fun variables(): Map<String, Any?> = buildMap {
        put("shopID", shopID)
        // A PagingInput is sent as a count and a startIndex, with count read from its own
        // PagingParam value. For example, a count value of 20 with startIndex 0 becomes {count:
        // 20, startIndex: 0}. A defined but null input sends null.
        if (page.defined) put("page", page.value?.let { mapOf("count" to it.count.value, "startIndex" to it.startIndex) })
        if (perPage.defined) put("perPage", perPage.value?.let { mapOf("count" to it.count.value, "startIndex" to it.startIndex) })
        if (contentFilter.defined) put("contentFilter", contentFilter.value?.map {
            // Each filter becomes its name, its value list and the filter type's enum name, e.g.
            // SINGLE.
            mapOf("name" to it.name, "value" to it.value, "type" to it.type.name)
        })
    }

    data class Data(val boardModule: BoardModule? = null)

    data class BoardModule(val boardContent: BoardContent? = null)

    data class BoardContent(val boards: List<Board>? = null)

    data class Board(val workContent: WorkContent? = null)

    data class WorkContent(val works: List<Work>? = null)

    /** One staff post: its image and the link it opens. */
    data class Work(val imageUrl: String? = null, val linkUrl: String? = null)
}
