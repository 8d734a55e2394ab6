/*
 * Turns a promotion's condition list into a multi-line description, with one localized line per
 * rendered condition. The promotion type and discount type are read once, so every condition goes
 * through the same branch of the when, and PromotionTypeChecker picks that branch by testing the
 * cases in order. Each condition is rendered with formatted prices or discount percents. A running
 * count of rendered lines decides where newlines go. The joined text is finally passed through
 * PriceFormatHelper.formatCurrencySymbol.
 */
package app.salepage.list

import android.content.Context
import app.cytero.CyteRoUtils
import app.resources2.R
import com.torlanix.data.model.promotion.v2.PromotionV2Data
import country.toCountryConfig
import java.math.BigDecimal
import kotlin.math.pow
import price.PriceFormat
import price.PriceFormatHelper
import promotion.PromotionTypeChecker

object PromotionDescriptionHelper {

    /**
     * 用來轉譯 Promotion 下的 Condition description 說明。
     */
    fun buildDescription(context: Context, data: PromotionV2Data): String {
        val messageBuilder = StringBuilder()
        val type = data.typeDef
        val dis = data.discountTypeDef
        // size counts all conditions, including any that no branch renders, and is the upper bound
        // for placing newlines.
        val size = data.conditionList.size
        var count = 0

        // With no conditions the loop never runs and the builder stays empty.
        for (promotionCondition in data.conditionList) {
            when {
                /**
                 * [總件數][折抵金額]優惠
                 */
                PromotionTypeChecker.isReachQtyDiscountPrice(type, dis) ||
                    PromotionTypeChecker.isEveryReachQtyDiscountPrice(type, dis) ->
                    messageBuilder.append(
                        context.getString(
                            R.string.strings_promote_total_qty_discount_price,
                            promotionCondition.totalQty.toString(),
                            PriceFormatHelper.formatPrice(promotionCondition.discountPrice)
                                .apply { showSymbol = true }.toString(),
                        )
                    ).apply {
                        // apply runs on the StringBuilder that append returns, only to advance
                        // count after the line is added.
                        count += 1
                    }

                /**
                 * [總件數][折數]優惠
                 */
                PromotionTypeChecker.isReachQtyDiscountRate(type, dis) ||
                    PromotionTypeChecker.isEveryReachQtyDiscountRate(type, dis) ->
                    messageBuilder.append(
                        context.getString(
                            R.string.strings_promote_total_qty_discount_rate,
                            promotionCondition.totalQty.toString(),
                            CyteRoUtils.formatDiscountPercent(context, promotionCondition.discountRate)
                        )
                    ).apply {
                        count += 1
                    }

                /**
                 * [總金額][折抵金額]優惠
                 * -> 滿 100 元，折抵 5 元優惠
                 */
                PromotionTypeChecker.isReachPriceDiscountPrice(type, dis) ||
                    PromotionTypeChecker.isEveryReachPriceDiscountPrice(type, dis) -> {
                    messageBuilder.append(
                        context.getString(
                            R.string.strings_promote_total_price_discount_price,
                            PriceFormatHelper.formatPrice(promotionCondition.totalPrice)
                                .apply { showSymbol = true }.toString(),
                            PriceFormatHelper.formatPrice(promotionCondition.discountPrice)
                                .apply { showSymbol = true }.toString(),
                        )
                    )
                    count += 1
                }

                /**
                 * [特定消費金額][整比折扣]優惠
                 * -> 消費滿 100 元，享 5 折優惠
                 * -> 消費滿 100 元，享 1 元折抵 0.05 元
                 */
                PromotionTypeChecker.isReachPriceDiscountRate(type, dis) ||
                    PromotionTypeChecker.isEveryReachPriceDiscountRate(type, dis) ||
                    PromotionTypeChecker.isTotalPriceDiscountRate(type, dis) -> {
                    // Throws IllegalStateException with this message when
                    // PriceFormatHelper.instance is null.
                    val priceFormatHelper = checkNotNull(PriceFormatHelper.instance) {
                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                    }
                    val countryConfig = toCountryConfig(priceFormatHelper.settings.currentCountry())
                    // The smallest price unit of the country is 10 raised to minus its decimal
                    // digits, so 2 digits gives 0.01 and 0 digits gives 1.
                    val minPriceByCountry = BigDecimal.valueOf(10.0.pow(-PriceFormat(countryConfig).decimalDigits))

                    // The price threshold is only shown when totalPrice is above the smallest price of the country.
                    if (promotionCondition.totalPrice > minPriceByCountry)
                        // Example: with 2 decimal digits, a totalPrice of 100 exceeds 0.01 and
                        // uses the threshold text, while a totalPrice of 0.01 or less uses the
                        // per-one-unit rate text.
                        messageBuilder.append(
                            context.getString(
                                R.string.strings_promote_total_price_discount_rate,
                                PriceFormatHelper.formatPrice(promotionCondition.totalPrice)
                                    .apply { showSymbol = true }.toString(),
                                CyteRoUtils.formatDiscountPercent(
                                    context,
                                    promotionCondition.discountRate
                                )
                            )
                        )
                    else
                        messageBuilder.append(
                            context.getString(
                                R.string.strings_promote_one_dollar_discount_rate,
                                CyteRoUtils.formatDiscountPercent(
                                    context,
                                    promotionCondition.discountRate
                                )
                            )
                        )

                    count += 1
                }
                else -> {}
            }

            // This is skipped when no branch matched, because only matched conditions advance
            // count.
            if (count in 1 until size)
                // Newlines go only while count is between 1 and size minus one. With three
                // conditions that all match, count becomes 1, 2 and 3, giving newlines after the
                // first two lines only, so the text has no trailing newline.
                messageBuilder.append("\n")
        }

        // formatCurrencySymbol is applied once to the whole joined text rather than to each price.
        return PriceFormatHelper.formatCurrencySymbol(messageBuilder.toString())
    }
}
