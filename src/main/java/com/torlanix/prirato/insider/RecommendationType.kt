/*
 * Maps short recommendation code strings onto enum constants and picks a localized title for each
 * constant. findByValue resolves a code string to a constant. getTitle turns that constant into
 * text through the given Context. Each plain constant and its "OfCategory" counterpart share one
 * title. Unknown gets the same title as UserBased.
 */
package com.torlanix.prirato.insider

import android.content.Context
import com.torlanix.R.string as StringRes

enum class RecommendationType(val value: String) {

    UserBased("ub"),
    MostPopularItems("mvop"),
    MostPopularItemsOfCategory("mvoc"),
    TopSellers("mpop"),
    TopSellersOfCategory("mpoc"),
    TrendingProducts("tpop"),
    TrendingProductsOfCategory("tpoc"),
    HighestDiscountedProducts("hdop"),
    HighestDiscountedProductsOfCategory("hdoc"),
    MostValuableProducts("mvpop"),
    MostValuableProductsOfCategory("mvpoc"),
    NewArrivals("naop"),
    NewArrivalsOfCategory("naoc"),
    ViewedTogether("vtv"),
    PurchasedTogether("btb"),
    RecentlyViewedItems("rvp"),
    PurchasedWithLastPurchased("lpt"),
    /**
     * Serves as the fallback for any string with no match, so findByValue("Unknown") and
     * findByValue("xyz") both give this constant.
     */
    Unknown("Unknown");

    companion object {

        /** Returns the type whose value matches, or [Unknown] when none does. */
        fun findByValue(value: String?): RecommendationType {
            // Scans all constants in declaration order with case-sensitive equality. For example,
            // "mpop" gives TopSellers, while "MPOP" or null gives Unknown.
            for (recommendationType in RecommendationType.values()) {
                if (recommendationType.value == value) {
                    return recommendationType
                }
            }
            return Unknown
        }

        /** The title shown above recommendations of [type]. */
        fun getTitle(type: RecommendationType, context: Context): String {
            // The else branch is reached only by Unknown today, but any constant added later
            // without its own branch would fall into it and show the may_like title without a
            // compile error.
            return when(type) {
                UserBased -> {
                    context.getString(StringRes.insider_product_recommendation_title_may_like)
                }
                // Category-scoped codes deliberately reuse the title of their non-category
                // counterpart.
                MostPopularItems, MostPopularItemsOfCategory -> {
                    context.getString(StringRes.insider_product_recommendation_title_popular_recommend)
                }
                TopSellers, TopSellersOfCategory -> {
                    context.getString(StringRes.insider_product_recommendation_title_best_seller)
                }
                TrendingProducts, TrendingProductsOfCategory -> {
                    context.getString(StringRes.insider_product_recommendation_title_hot_product)
                }
                HighestDiscountedProducts, HighestDiscountedProductsOfCategory -> {
                    context.getString(StringRes.insider_product_recommendation_title_newest_discount)
                }
                MostValuableProducts, MostValuableProductsOfCategory -> {
                    context.getString(StringRes.insider_product_recommendation_title_most_valuable)
                }
                NewArrivals, NewArrivalsOfCategory -> {
                    context.getString(StringRes.insider_product_recommendation_title_new_product_recommend)
                }
                ViewedTogether -> {
                    context.getString(StringRes.insider_product_recommendation_title_reference_other)
                }
                PurchasedTogether -> {
                    context.getString(StringRes.insider_product_recommendation_title_reference_other_people_bought)
                }
                PurchasedWithLastPurchased ->  {
                    context.getString(StringRes.insider_product_recommendation_title_recommend_for_you)
                }
                RecentlyViewedItems ->  {
                    context.getString(StringRes.insider_product_recommendation_title_look_again)
                }
                else -> {
                    context.getString(StringRes.insider_product_recommendation_title_may_like)
                }
            }
        }
    }

}
