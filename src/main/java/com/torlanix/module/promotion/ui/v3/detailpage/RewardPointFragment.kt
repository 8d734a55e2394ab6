/*
 * Renders a reward-point promotion's details. The parcel read from its arguments in onCreateView
 * fills the title, date range, description, rules, qualification bullets and expiration text in
 * onViewCreated. Unlike the discount page, it always uses ruleList and has no region, registration
 * or terms sections. Rule text goes through the same currency-spacing regex, and the rules section
 * is hidden when the list is empty.
 */
package com.torlanix.module.promotion.ui.v3.detailpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.resources2.R
import app.ui.helpers.BulletColorfulText
import app.ui.helpers.BulletColorfulTextFormatter
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import datetime.DateTimeRangeFormatter

class RewardPointFragment : Fragment() {

    private var detailData: PromotionEngineDetailData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Uses the same argument key as the discount fragment, which the hosting activity writes
        // for both.
        detailData = arguments?.getParcelable("com.torlanix.module.promotion.ui.v3.detail.discount")

        return inflater.inflate(R.layout.promotion_engine_detail_info_reward_layout, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val titleTextView = view.findViewById<TextView>(R.id.promotion_engine_detail_title)
        val timeTextView = view.findViewById<TextView>(R.id.promotion_engine_detail_time_between)
        val descTextView = view.findViewById<TextView>(R.id.promotion_engine_detail_desc)
        val ruleHeadTextView = view.findViewById<TextView>(R.id.promotion_engine_detail_rule_head)
        val rulesTextView = view.findViewById<TextView>(R.id.promotion_engine_detail_rules)
        val qualificationTextView = view.findViewById<TextView>(R.id.promotion_engine_detail_qualification)
        val expirationTextView = view.findViewById<TextView>(R.id.promotion_engine_reward_point_expiration)

        // Without data, the views found above keep their layout defaults.
        val detailData = this.detailData ?: return
        with(detailData) {
            titleTextView.text = name
            timeTextView.text =
                DateTimeRangeFormatter.format(
                    view.context,
                    startDateTime?.timeLong ?: 0L,
                    endDateTime?.timeLong ?: 0L,
                    extraDateTimeText ?: "",
                    true,
                )
            descTextView.text = description

            // Each rule becomes one bullet, so "NT$500" turns into "NT$ 500"; null or empty
            // entries and regex failures yield empty bullets, so the bullet count equals the
            // ruleList size.
            ruleList
                .map { rule ->
                    val regex = "(NT\\$|RM|HK\\$) ?([\\d,.]*[\\d])"
                    BulletColorfulText(
                        text =
                            if (rule.isNullOrEmpty()) {
                                ""
                            } else {
                                try {
                                    val pattern = regex.toRegex()
                                    pattern.replace(rule) { "${it.groupValues[1]} ${it.groupValues[2]}" }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ""
                                }
                            },
                    )
                }.let { bulletList ->
                    if (bulletList.isNotEmpty()) {
                        ruleHeadTextView.visibility = VISIBLE
                        rulesTextView.visibility = VISIBLE

                        rulesTextView.text =
                            BulletColorfulTextFormatter().buildBulletedText(
                                bulletList = bulletList,
                                itemBulletColorfulCharString = getResources().getColor(R.color.cms_color_black, null),
                                displayMetrics = getResources().displayMetrics,
                            )
                    } else {
                        ruleHeadTextView.visibility = GONE
                        rulesTextView.visibility = GONE
                    }
                }

            // noteList entries go into the qualification view as plain bullets, with no currency
            // normalization and no visibility toggle.
            qualificationTextView.text =
                BulletColorfulTextFormatter().buildBulletedText(
                    bulletList = noteList.map { note -> BulletColorfulText(note) },
                    itemBulletColorfulCharString = getResources().getColor(R.color.cms_color_black, null),
                    displayMetrics = getResources().displayMetrics,
                )
            // A null expireType clears the text rather than leaving the layout's default content.
            expirationTextView.text = expireType ?: ""
        }
    }
}
