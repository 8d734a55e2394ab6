package com.torlanix.graphql.api.type

import input.PagingParam

/** Paging of a list query: how many items a page holds and where the page starts. */
data class PagingInput(val count: PagingParam<Int>, val startIndex: Int)
