package com.torlanix.brivanor.v2.level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.torlanix.R
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.brivanor.MemberCardInfo

/**
 * The member's level page: the current tier's card, trades sum, dates and renew rule, and a pager of
 * the levels above it. app.core.CallbackDispatcher fills it from [memberTier], [memberCardData] and
 * the levels' titles (fetched by MultiLangFetchLauncher); the tiers' calculation text comes with the arguments.
 */
class MemberLevelFragment : Fragment() {

    lateinit var memberTier: CrmMemberTier
    lateinit var memberCardData: CrmShopMemberCardData

    /** The title of the member's current level. */
    var levelDescription: String? = null

    lateinit var contentLayout: View
    lateinit var emptyView: View
    lateinit var memberCardImageView: ImageView
    lateinit var memberCardNameView: TextView
    lateinit var updateTimeView: TextView
    lateinit var tradesSumTitleView: TextView
    lateinit var tradesSumView: TextView
    lateinit var limitDateView: TextView
    lateinit var expiryDateView: TextView
    lateinit var renewRuleView: TextView
    lateinit var descriptionButton: View
    lateinit var specificProductView: View
    lateinit var viewPager: ViewPager
    lateinit var pageIndicator: LevelPageIndicator
    private lateinit var highestLevelView: View
    val pagerAdapter = LevelPagerAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.member_level_fragment, container, false)
        contentLayout = view.findViewById(R.id.member_level_content)
        emptyView = view.findViewById(R.id.member_level_empty)
        memberCardImageView = view.findViewById(R.id.member_level_card_image)
        memberCardNameView = view.findViewById(R.id.member_level_card_name)
        updateTimeView = view.findViewById(R.id.member_level_update_time)
        tradesSumTitleView = view.findViewById(R.id.member_level_trades_sum_title)
        tradesSumView = view.findViewById(R.id.member_level_trades_sum)
        limitDateView = view.findViewById(R.id.member_level_limit_date)
        expiryDateView = view.findViewById(R.id.member_level_expiry_date)
        renewRuleView = view.findViewById(R.id.member_level_renew_rule)
        descriptionButton = view.findViewById(R.id.member_level_description_button)
        specificProductView = view.findViewById(R.id.member_level_specific_product)
        highestLevelView = view.findViewById(R.id.member_level_highest)
        viewPager = view.findViewById(R.id.member_level_pager)
        pageIndicator = view.findViewById(R.id.member_level_indicator)
        viewPager.adapter = pagerAdapter
        // Opened from the member zone (BrivaNorEventHandler): the member's tier and the shop's card data.
        val args = arguments ?: Bundle()
        // How the tiers are worked out, as the dashboard loaded it for the member's tier.
        view.findViewById<TextView>(R.id.member_level_tier_calculate_description).text = args.getString("MemberTierCalculateDescription")
        val tier = BundleCompat.getParcelable(args, "CrmMemberTier", CrmMemberTier::class.java)
        val card = BundleCompat.getParcelable(args, "CrmShopMemberCardData", CrmShopMemberCardData::class.java)
        if (tier != null && card?.MemberCardList != null) {
            memberTier = tier
            memberCardData = card
            // The levels' titles: each level's description in the member's language, else its Description.
            brivanor.level.fetch.MultiLangFetchLauncher(lifecycleScope, true, card.MemberCardList) {
                app.core.CallbackDispatcher(this).invoke(it)
            }.fetch()
        } else {
            contentLayout.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        }
        return view
    }

    /** The member is at the top level: no levels to reach, so the pager gives way to a note. */
    fun showHighestLevel() {
        viewPager.visibility = View.GONE
        pageIndicator.visibility = View.GONE
        highestLevelView.visibility = View.VISIBLE
    }

    /** A level the member can reach: its card, whether it is the next one up, and its title. */
    class LevelItem(val cardInfo: MemberCardInfo, val isUpgradeable: Boolean, val title: String?)

    /** The pages of the levels above [currentTier], one title each. */
    class LevelPagerAdapter : PagerAdapter() {
        var currentTier: CrmMemberTier? = null
        val items = mutableListOf<LevelItem>()

        override fun getCount(): Int = items.size

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            TextView(container.context).also {
                it.text = androidx.core.text.HtmlCompat.fromHtml(items[position].title.orEmpty(), 0).trim()
                container.addView(it)
            }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }
}
