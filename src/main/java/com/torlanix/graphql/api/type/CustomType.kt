package com.torlanix.graphql.api.type

/** The GraphQL schema's custom scalars that need an adapter of their own. */
enum class CustomType {
    TIMESTAMP,
    JSON,
}
