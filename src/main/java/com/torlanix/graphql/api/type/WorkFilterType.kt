package com.torlanix.graphql.api.type

/** How a staff-board work filter matches its values (the GraphQL `WorkFilterType` enum). */
enum class WorkFilterType {
    SINGLE,
}
