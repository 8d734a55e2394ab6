package com.torlanix.graphql.api.type

/** A filter on staff-board works: the field [name], the values it must have and how they match. */
data class WorkFilterInput(
    val name: String,
    val value: List<String>,
    val type: WorkFilterType,
)
