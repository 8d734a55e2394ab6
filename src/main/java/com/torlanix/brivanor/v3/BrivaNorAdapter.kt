/*
 * Maps each dashboard item to a row kind and binds it into one shared row layout. getItemViewType
 * picks a ViewType by the item's class and returns its ordinal. onBindViewHolder reduces the item
 * to four texts, a click action and an optional avatar URL, then hands them to RowHolder, which
 * hides every empty text. onOpenCardClick and onAvatarClick are copied into a row when it is
 * bound, while onDashboardItemClick is read only when a row is tapped.
 */
package com.torlanix.brivanor.v3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.helpers.ImageLoader
import androidx.recyclerview.widget.RecyclerView
import app.ui.event.AlvaFenV2Item
import com.torlanix.R
import dashboard.CouponPointsInfoItem
import dashboard.DashboardEntryItem
import dashboard.DashboardFooterItem
import dashboard.EStoredValueItem
import dashboard.MemberCenterInfoItem
import dashboard.PromotionDashboardItem
import dashboard.ShippingStatusItem
import memberitem.MemberZoneEvent
import zenmetix.CallbackForwarder
import memberitem.MemberZoneEvent.MemberZoneEventType
import memberitem.VipMemberCardData
import memberzoneitem.PersonalSectionLinkItem
import wrapper.MemberZoneItemCard

/**
 * The member zone dashboard list: one row for each item that [BrivaNorFragmentV3] builds (member
 * card, member center, orders, stored value, points, entries, promotions, settings rows, footer).
 * Taps on the member rows go to [onOpenCardClick]; taps on entry and setting rows go to
 * [onDashboardItemClick] with the row's item.
 */
class BrivaNorAdapter : RecyclerView.Adapter<BrivaNorAdapter.RowHolder>() {

    /** The kinds of rows; the item decoration draws backgrounds and gaps by kind. */
    enum class ViewType {
        /**
         * The ordinal of each kind is the Int view type, so reordering these entries changes the
         * numbers that getItemViewType returns and that from maps back.
         */
        Card,
        SmallCard,
        Dashboard,
        TradesOrder,
        LoyaltyInfo,
        Common,
        Promotion,
        AlvaFenV2,
        Simple,
        Footer;

        /**
         * A number outside 0..9, such as -1 or 10, gives null through getOrNull instead of
         * throwing.
         */
        companion object {
            /** The kind whose ordinal is [viewType], or null. */
            @JvmStatic
            fun from(viewType: Int): ViewType? = entries.getOrNull(viewType)
        }
    }

    /** The rows, in display order; the fragment replaces the whole list and rebinds. */
    var items: List<Any?> = emptyList()

    /**
     * These are read when a row is bound, so a value set later reaches only rows bound after it.
     */
    var onOpenCardClick: (() -> Unit)? = null
    var onAvatarClick: (() -> Unit)? = null
    var onDashboardItemClick: ((Any) -> Unit)? = null

    /** Where the group of points and entry cards ends: the last card row, or -1 without one. */
    val sectionEndPosition: Int
        get() = items.indexOfLast { it is MemberZoneItemCard }

    override fun getItemCount(): Int = items.size

    /**
     * Nulls and any class not listed fall to Footer. A MemberCenterInfoItem with null
     * displaySettings counts as Dashboard, since null == true is false.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is VipMemberCardData -> ViewType.Card
        is MemberCenterInfoItem -> if (item.displaySettings?.isShowSmallMemberCard == true) ViewType.SmallCard else ViewType.Dashboard
        is ShippingStatusItem -> ViewType.TradesOrder
        is EStoredValueItem, is CouponPointsInfoItem -> ViewType.LoyaltyInfo
        is DashboardEntryItem -> ViewType.Common
        is PromotionDashboardItem -> ViewType.Promotion
        is AlvaFenV2Item -> ViewType.AlvaFenV2
        is MemberZoneEvent, is PersonalSectionLinkItem -> ViewType.Simple
        else -> ViewType.Footer
    }.ordinal

    /**
     * The viewType argument is unused: every kind inflates the same layout and differs only in
     * what onBindViewHolder puts into it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.brivanor_dashboard_row, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        // Each field starts empty or null, so a branch that leaves one unset gets a hidden text,
        // no click and, for a null avatarUrl, no avatar.
        var icon = ""
        var title = ""
        var subtitle = ""
        var end = ""
        var onClick: (() -> Unit)? = null
        var avatarUrl: String? = null
        when (item) {
            is VipMemberCardData -> {
                title = item.memberName.orEmpty()
                // A CRM member shows the CRM card's CardName, anyone else the VIP card's Name; a
                // missing card leaves the subtitle empty and hidden.
                subtitle = (if (item.isCrmMember) item.crmShopMemberCardData?.CardName else item.vipShopMemberCard?.Name).orEmpty()
                // toPlainString gives plain digits, so 1E+3 shows as 1000.
                end = item.totalBalancePoint?.TotalBalancePoint?.toPlainString().orEmpty()
                onClick = onOpenCardClick
            }
            is MemberCenterInfoItem -> {
                title = item.memberName.orEmpty()
                // The first non-null of the item's own card name, the tier's card name and the VIP
                // card name.
                val cardName = item.cardName ?: item.crmMemberTier?.MemberCardName ?: item.vipShopMemberCard?.Name
                subtitle = cardName?.let { context.getString(R.string.brivanor_member_center_card, it) }.orEmpty()
                icon = context.getString(R.string.member_zone_photo)
                // orEmpty turns a null URL into "", which still shows the avatar, so this branch
                // always shows it.
                avatarUrl = item.avatarUrl.orEmpty()
                onClick = onOpenCardClick
            }
            is ShippingStatusItem -> {
                title = context.getString(R.string.brivanor_shipping_status_title)
                // The three counts fill the format's placeholders in this order: waiting,
                // shipping, landing.
                subtitle = context.getString(
                    R.string.brivanor_shipping_status_counts,
                    item.waitingShippingCount,
                    item.shippingCount,
                    item.landingCount,
                )
            }
            is EStoredValueItem -> {
                title = context.getString(R.string.brivanor_stored_value_title)
                onClick = item.eStoredValueClickListener
            }
            is CouponPointsInfoItem -> {
                title = context.getString(R.string.brivanor_points_title)
                subtitle = context.getString(
                    R.string.brivanor_points_value,
                    item.totalBalancePoint?.toPlainString() ?: "0",
                    item.pointsToDollars?.toPlainString() ?: "0",
                )
                // The sticker note appears only when stickerPoint is set; otherwise end stays
                // empty and hidden.
                end = item.stickerPoint?.let { context.getString(R.string.brivanor_sticker_points_value, it.toPlainString()) }.orEmpty()
            }
            is DashboardEntryItem -> {
                icon = item.icon
                title = item.title
                subtitle = item.subtitle
                end = item.subtitleEnd
                // The lambda reads onDashboardItemClick at tap time, so setting it after binding
                // still takes effect.
                onClick = { onDashboardItemClick?.invoke(item) }
            }
            is PromotionDashboardItem -> {
                icon = item.icon
                title = item.title
                // Zero when the response Data or its PromotionList is null.
                val count = item.promotionDiscount.Data?.PromotionList?.size ?: 0
                subtitle = context.getString(R.string.brivanor_promotion_count, count)
            }
            is MemberZoneEvent -> {
                title = context.getString(titleOf(item.eventType))
                // The tap builds a CallbackForwarder on this adapter and invokes it with the
                // event.
                onClick = { CallbackForwarder(this)(item) }
            }
            is AlvaFenV2Item -> {
                title = context.getString(R.string.brivanor_event_member_info)
                onClick = { onDashboardItemClick?.invoke(item) }
            }
            is PersonalSectionLinkItem -> {
                title = item.linkData?.Title.orEmpty()
                onClick = { onDashboardItemClick?.invoke(item) }
            }
            // DashboardFooterItem is matched by equality, not by type. Any other unmatched item
            // leaves every field empty, so its row shows nothing and cannot be clicked.
            DashboardFooterItem -> {
                subtitle = context.getString(R.string.brivanor_footer)
            }
        }
        // Both calls run for every row, so a recycled holder gets its texts, clicks and avatar
        // reset each time.
        holder.bind(icon, title, subtitle, end, onClick)
        holder.bindAvatar(avatarUrl, onAvatarClick)
    }

    /** The title text of a settings row. */
    private fun titleOf(type: MemberZoneEventType): Int = when (type) {
        MemberZoneEventType.NonVIPOpenCard -> R.string.brivanor_event_nonvip_open_card
        MemberZoneEventType.OpenCard -> R.string.brivanor_event_open_card
        MemberZoneEventType.Birthday -> R.string.brivanor_event_birthday
        MemberZoneEventType.RewardPoint -> R.string.brivanor_event_reward_point
        MemberZoneEventType.MemberInfo -> R.string.brivanor_event_member_info
        MemberZoneEventType.EInvoiceCarrier -> R.string.brivanor_event_einvoice_carrier
        MemberZoneEventType.LevelDescription -> R.string.brivanor_event_level_description
        MemberZoneEventType.Question -> R.string.brivanor_event_question
        MemberZoneEventType.ShopQA -> R.string.brivanor_event_shop_qa
        MemberZoneEventType.LocationBook -> R.string.brivanor_event_location_book
        MemberZoneEventType.Invoice -> R.string.brivanor_event_invoice
        MemberZoneEventType.CreditCardCommon -> R.string.brivanor_event_credit_card
        MemberZoneEventType.ChangePassword -> R.string.brivanor_event_change_password
        MemberZoneEventType.VipMemberDisplayLink,
        MemberZoneEventType.CosmedVipMemberDisplayLink,
        MemberZoneEventType.VipMemberOtherInfo -> R.string.brivanor_event_other_info
        MemberZoneEventType.VipMemberCode -> R.string.brivanor_event_member_code
        MemberZoneEventType.LoyaltyPoint -> R.string.brivanor_event_loyalty_point
        MemberZoneEventType.CouponPointExchange -> R.string.brivanor_event_coupon_point_exchange
        MemberZoneEventType.RegularOrder -> R.string.brivanor_event_regular_order
        MemberZoneEventType.EmployeeReferralCodeInfo -> R.string.brivanor_event_employee_referral
        MemberZoneEventType.MemberRight -> R.string.brivanor_event_member_right
        MemberZoneEventType.Logout -> R.string.brivanor_event_logout
        MemberZoneEventType.DeleteAccountEntry -> R.string.brivanor_event_delete_account
    }

    /**
     * One dashboard row: icon glyph, title, subtitle and an end note, each hidden when empty; the
     * member center row also shows the member's photo.
     */
    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val avatar: ImageView = view.findViewById(R.id.brivanor_row_avatar)
        private val icon: TextView = view.findViewById(R.id.brivanor_row_icon)
        private val title: TextView = view.findViewById(R.id.brivanor_row_title)
        private val subtitle: TextView = view.findViewById(R.id.brivanor_row_subtitle)
        private val end: TextView = view.findViewById(R.id.brivanor_row_end)

        /**
         * Every call replaces the row's listener and clickable state, so nothing is left over from
         * the holder's last row.
         */
        fun bind(iconText: String, titleText: String, subtitleText: String, endText: String, onClick: (() -> Unit)?) {
            show(icon, iconText)
            show(title, titleText)
            show(subtitle, subtitleText)
            show(end, endText)
            // setOnClickListener marks the view clickable even for a null listener, so the next
            // line puts the flag back for rows with no action.
            itemView.setOnClickListener(onClick?.let { action -> View.OnClickListener { action() } })
            itemView.isClickable = onClick != null
        }

        /** Shows the photo at [url] (empty: none yet), whose tap and the icon's run [onClick]; a null [url] hides it. */
        fun bindAvatar(url: String?, onClick: (() -> Unit)?) {
            // null hides the avatar; an empty string keeps it visible without a photo.
            avatar.visibility = if (url == null) View.GONE else View.VISIBLE
            avatar.contentDescription = url
            // Clears a recycled holder's old photo before the new load.
            avatar.setImageDrawable(null)
            ImageLoader.with(avatar.context).load(url, avatar)
            // The listener exists only when the avatar is shown and a callback is set. It goes on
            // both the avatar and the icon glyph, so on the member center row a tap on either runs
            // onAvatarClick, and other rows get null.
            val listener = onClick?.takeIf { url != null }?.let { action -> View.OnClickListener { action() } }
            avatar.setOnClickListener(listener)
            icon.setOnClickListener(listener)
            // Reset after setOnClickListener, which would leave both views clickable even with a
            // null listener.
            avatar.isClickable = listener != null
            icon.isClickable = listener != null
        }

        /**
         * An empty string hides the view, so unset fields take no space in the row.
         */
        private fun show(view: TextView, text: String) {
            view.text = text
            view.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
