/*
 * Describes the JSON shape of a product recommendation config, which Gson fills through the
 * SerializedName keys. A root "Data" object holds shop and market details plus a Page, which holds
 * one placement block per page kind. Each placement holds Recommendation slots: product and
 * sale-list pages have A and B, while the two search pages have only A. Every field is nullable,
 * so callers must null-check each level down to a Recommendation.
 */
package com.torlanix.data.model.recommendprodcut

import com.google.gson.annotations.SerializedName

/**
 * The root key is the capitalized "Data", unlike the camelCase keys below. The null default lets
 * this class be built with no arguments.
 */
data class ProductRecommendationConfig(
    @SerializedName("Data")
    val data: Data? = null
) {
    /**
     * Only isEnable has a default, which is false when Kotlin code omits it. The other fields must
     * be passed.
     */
    data class Data(
        @SerializedName("version")
        val version: String?,
        @SerializedName("market")
        val market: String?,
        @SerializedName("env")
        val env: String?,
        @SerializedName("shopId")
        val shopId: Int?,
        @SerializedName("isEnable")
        val isEnable: Boolean? = false,
        @SerializedName("page")
        val page: Page?
    )
    data class Page(
        @SerializedName("productPage")
        val productPage: ProductPage?,
        @SerializedName("salePageList")
        val salePageList: SalePageList?,
        @SerializedName("searchPage")
        val searchPage: SearchPage?,
        @SerializedName("searchResultPage")
        val searchResultPage: SearchResultPage?
    )

    /**
     * Each page type nests its own Placement class, so the four Placement types are distinct even
     * where their fields match.
     */
    data class ProductPage(
        @SerializedName("placement")
        val placement: Placement?
    ) {
        data class Placement(
            @SerializedName("recommendationA")
            val recommendationA: Recommendation?,
            @SerializedName("recommendationB")
            val recommendationB: Recommendation?
        )
    }

    data class SalePageList(
        @SerializedName("placement")
        val placement: Placement?
    ) {
        data class Placement(
            @SerializedName("recommendationA")
            val recommendationA: Recommendation?,
            @SerializedName("recommendationB")
            val recommendationB: Recommendation?
        )
    }

    data class SearchPage(
        @SerializedName("placement")
        val placement: Placement?
    ) {
        data class Placement(
            @SerializedName("recommendationA")
            val recommendationA: Recommendation?
        )
    }

    data class SearchResultPage(
        @SerializedName("placement")
        val placement: Placement?
    ) {
        data class Placement(
            @SerializedName("recommendationA")
            val recommendationA: Recommendation?
        )
    }

    /**
     * additionalInfo alone defaults to null here. The other three fields must be passed when built
     * in Kotlin.
     */
    data class Recommendation(
        @SerializedName("isEnable")
        val isEnable: Boolean?,
        @SerializedName("sourceType")
        val sourceType: String?,
        @SerializedName("sourceInfo")
        val sourceInfo: SourceInfo?,
        @SerializedName("additionalInfo")
        val additionalInfo: AdditionalInfo? = null
    ) {
        data class SourceInfo(
            @SerializedName("sourceId")
            val sourceId: String?,
            @SerializedName("quantity")
            val quantity: Int?
        )

        /**
         * Both values are plain Int? with no range checks here.
         */
        data class AdditionalInfo(
            @SerializedName("embeddedFirstRow")
            val embeddedFirstRow: Int?,
            @SerializedName("embeddedInterval")
            val embeddedInterval: Int?
        )
    }
}
