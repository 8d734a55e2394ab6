package com.torlanix.graphql.api.type

/** Which client asks for a sale page (the GraphQL `SalePageSourceType` enum). */
enum class SalePageSourceType {
    ANDROIDAPP,
}
