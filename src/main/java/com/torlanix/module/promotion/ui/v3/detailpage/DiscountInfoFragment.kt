/*
 * Renders a discount-type promotion's details into a fixed layout. The promotion parcel is read
 * from the fragment arguments when the view is created. onViewCreated then fills the title, date
 * range, description, rules, discount or gift description, notes, target regions, registration
 * window and terms from it. The rules, discount description and region sections are hidden when
 * their data is empty, while the registration and terms sections are only switched on when their
 * data exists. Currency amounts in rule and description text pass through one regex so a single
 * space follows the currency prefix. The arguments must be set before the fragment is attached, as
 * the hosting activity does.
 */
package com.torlanix.module.promotion.ui.v3.detailpage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.resources2.R
import app.ui.helpers.BulletColorfulText
import app.ui.helpers.BulletColorfulTextFormatter
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import datetime.DateTimeRangeFormatter
import utils.CollectionUtils

class DiscountInfoFragment : Fragment() {

    /**
     * Filled from the arguments in onCreateView; it stays null when the key is absent, and then
     * onViewCreated leaves the inflated layout unfilled.
     */
    private var detailData: PromotionEngineDetailData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The key must match the one the hosting activity writes into the fragment's arguments;
        // any other key yields null here.
        detailData = arguments?.getParcelable("com.torlanix.module.promotion.ui.v3.detail.discount")

        return inflater.inflate(
            R.layout.promotion_engine_detail_info_discount_layout,
            container,
            false
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val titleTextView: TextView = view.findViewById(R.id.promotion_engine_detail_title)
        val timeTextView: TextView = view.findViewById(R.id.promotion_engine_detail_time_between)
        val descTextView: TextView = view.findViewById(R.id.promotion_engine_detail_desc)
        val ruleHeadTextView: TextView = view.findViewById(R.id.promotion_engine_detail_rule_head)
        val rulesTextView: TextView = view.findViewById(R.id.promotion_engine_detail_rules)
        val notesTextView: TextView = view.findViewById(R.id.promotion_engine_detail_notes)
        // The views are looked up before this guard, but nothing is populated without data, so the
        // layout keeps its XML defaults.
        val detailData = this.detailData ?: return

        titleTextView.text = detailData.name
        // A missing start or end time falls back to 0L and a missing extra text to an empty string
        // before reaching the formatter.
        timeTextView.text = DateTimeRangeFormatter.format(
            view.context,
            detailData.startDateTime?.timeLong ?: 0L,
            detailData.endDateTime?.timeLong ?: 0L,
            detailData.extraDateTimeText ?: "",
            true
        )

        descTextView.text = detailData.description

        // The four reward and gift types listed take their rules from ruleList; every other type
        // takes them from the single rule field through CollectionUtils.toList, so the code below
        // handles a single list shape.
        val list = when (PromotionEngineTypeEnum.from(detailData.promotionEngineType)) {
            PromotionEngineTypeEnum.RewardReachPriceWithPoint -> {
                detailData.ruleList
            }

            PromotionEngineTypeEnum.RewardReachPriceWithRatePoint -> {
                detailData.ruleList
            }

            PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift -> {
                detailData.ruleList
            }

            PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> {
                detailData.ruleList
            }

            else -> {
                CollectionUtils.toList(detailData.rule)
            }
        }
        // An empty list hides both the rules heading and the body, so no empty section is left on
        // screen.
        if (list.isNotEmpty()) {
            ruleHeadTextView.visibility = VISIBLE
            rulesTextView.visibility = VISIBLE

            val itemBulletColorfulCharString = getResources().getColor(R.color.cms_color_black, null)
            val bulletTextFormatter = BulletColorfulTextFormatter()

            val bulletColorfulTexts = list.map { string ->
                val regex = "(NT\\$|RM|HK\\$) ?([\\d,.]*[\\d])"
                BulletColorfulText(
                    text = if (string.isNullOrEmpty()) {
                        ""
                    } else {
                        // If building or applying the regex throws, this item becomes an empty
                        // bullet instead of being dropped, so the bullet count still equals the
                        // list size.
                        try {
                            val pattern = regex.toRegex()
                            pattern.replace(string) { "${it.groupValues[1]} ${it.groupValues[2]}" }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                    },
                    null,
                    replaceHadBulletColorfulTag = true
                )
            }
            // The bullets are built with the black colour resource, and the display metrics are
            // handed to the formatter together with it.
            rulesTextView.text = bulletTextFormatter.buildBulletedText(
                bulletList = bulletColorfulTexts,
                itemBulletColorfulCharString = itemBulletColorfulCharString,
                displayMetrics = getResources().displayMetrics
            )
        } else {
            ruleHeadTextView.visibility = GONE
            rulesTextView.visibility = GONE
        }

        // 贈品活動顯示規則說明，其他活動顯示折扣說明
        val discountDesc = view.findViewById<TextView>(R.id.promotion_engine_detail_discount_desc)
        val discountNotes = view.findViewById<TextView>(R.id.promotion_engine_detail_notes)
        val type = PromotionEngineTypeEnum.from(detailData.promotionEngineType)
        // Free-gift types always show the description box filled from ruleDescription, which is
        // left empty when that text is null or empty; other types use discountDescription behind a
        // fixed caption.
        if (PromotionEngineTypeEnum.isPromotionEnginFreeGift(type)) {
            discountDesc.visibility = VISIBLE
            discountDesc.text = StringBuilder()
                .append(
                    detailData.ruleDescription?.takeIf { it.isNotEmpty() }?.let {
                        try {
                            "(NT\\$|RM|HK\\$) ?([\\d,.]*[\\d])"
                                .toRegex()
                                .replace(it) { match -> "${match.groupValues[1]} ${match.groupValues[2]}" }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                    } ?: ""
                )
        } else {
            if (detailData.discountDescription.isEmpty()) {
                discountDesc.visibility = GONE
                // 設定上方界面無空著的異常
                val layoutParams = discountNotes.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = 0
                discountNotes.layoutParams = layoutParams
            } else {
                discountDesc.visibility = VISIBLE
                // The caption string comes first and the normalized description follows; if the
                // regex throws, only the caption remains.
                discountDesc.text = StringBuilder()
                    .append(resources.getString(R.string.promotion_discount_calculation_description))
                    .append(
                        detailData.discountDescription?.takeIf { it.isNotEmpty() }?.let {
                            try {
                                "(NT\\$|RM|HK\\$) ?([\\d,.]*[\\d])"
                                    .toRegex()
                                    .replace(it) { match -> "${match.groupValues[1]} ${match.groupValues[2]}" }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                        } ?: ""
                    )
            }
        }

        // Notes get no currency normalization and no visibility toggle, so an empty noteList
        // yields an empty notes text.
        notesTextView.text = BulletColorfulTextFormatter().buildBulletedText(
            bulletList = detailData.noteList.map { BulletColorfulText(text = it) },
            itemBulletColorfulCharString = getResources().getColor(R.color.cms_color_black, null),
            displayMetrics = getResources().displayMetrics
        )

        // A null region list counts as empty, which hides the region heading and body below.
        val targetRegionList: List<BulletColorfulText> = detailData.targetRegionList?.map {
            BulletColorfulText(text = it)
        } ?: emptyList()
        val regionHead: TextView = view.findViewById(R.id.promotion_engine_detail_region_head)
        val regionDesc: TextView = view.findViewById(R.id.promotion_engine_detail_region_desc)

        when (targetRegionList.isEmpty()) {
            true -> {
                regionHead.visibility = GONE
                regionDesc.visibility = GONE
            }

            false -> {
                regionHead.visibility = VISIBLE
                regionDesc.visibility = VISIBLE
                regionDesc.text = BulletColorfulTextFormatter()
                    .buildBulletedText(
                        bulletList = targetRegionList,
                        itemBulletColorfulCharString = getResources().getColor(
                            R.color.cms_color_black,
                            null
                        ),
                        displayMetrics = getResources().displayMetrics
                    )
            }
        }

        val registerTimeStart = detailData.registerTimeStart
        val registerTimeEnd = detailData.registerTimeEnd
        // The registration row is shown only when both ends exist, and no extra text is passed to
        // the formatter; otherwise the row keeps its layout visibility.
        if (registerTimeStart != null && registerTimeEnd != null) {
            val timePeriod = view.findViewById<LinearLayout>(
                R.id.promotion_engine_detail_register_activity
            )
            val timePeriodTextView = view.findViewById<TextView>(
                R.id.promotion_engine_detail_register_time_between
            )

            timePeriod.visibility = VISIBLE
            timePeriodTextView.text = DateTimeRangeFormatter.format(
                view.context,
                registerTimeStart.timeLong,
                registerTimeEnd.timeLong,
                "",
                true
            )
        }

        val terms = detailData.terms
        // The terms header and content are switched on only for non-null, non-empty text;
        // otherwise they keep their layout visibility.
        if (!terms.isNullOrEmpty()) {
            val termsHeader = view.findViewById<TextView>(
                R.id.promotion_engine_detail_terms_header
            )
            val termsContent = view.findViewById<TextView>(
                R.id.promotion_engine_detail_terms_content
            )

            termsHeader.visibility = VISIBLE
            termsContent.text = terms
            termsContent.visibility = VISIBLE
        }
    }
}
