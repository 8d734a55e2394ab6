package com.torlanix.graphql.api.type

/** The kind of page smart tags are asked for (the GraphQL `SmartTagPageType` enum). */
enum class SmartTagPageType {
    SALEPAGE,
    CATEGORY,
}
