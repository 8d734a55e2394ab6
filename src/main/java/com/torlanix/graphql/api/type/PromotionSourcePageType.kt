package com.torlanix.graphql.api.type

/** The page promotions are asked for on (the GraphQL `PromotionSourcePageType` enum). */
enum class PromotionSourcePageType {
    SALEPAGE,
}
