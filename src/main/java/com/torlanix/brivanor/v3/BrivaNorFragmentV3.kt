/*
 * Shows a member zone screen as one RecyclerView list built from the view model's current member
 * state. onCreate creates the view model and a login helper, and registers the photo and
 * permission result launchers on a PhotoCaptureHelper. onCreateView attaches a single shared
 * adapter, wires its click callbacks and subscribes observers to the view model's events.
 * Rendering happens in buildDashboardItems, which turns the state into items in a fixed order and
 * hands them to the adapter. On each resume the fragment either asks the view model to fetch fresh
 * data or, with no network, rebuilds the state from locally saved JSON and signals that the data
 * is ready. Fields such as viewModel and progressBar are lateinit, so methods that touch them only
 * work after onCreate or onCreateView has run.
 */
package com.torlanix.brivanor.v3

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.url.ApiErrorCode
import app.config.AppConfig
import appconfig.BrandType
import appconfig.MemberZoneItemType
import base.ActivityStateHelper
import base.R
import com.linecorp.linesdk.LoginDelegate
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.LineDiscountTypeDef
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.brivanor.MemberConsumeInfoType
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog
import com.torlanix.brivanor.linebind.LineBindingResultPopup
import com.torlanix.brivanor.models.MemberConsumeInfo
import dashboard.CouponPointsInfoItem
import dashboard.DashboardEntryItem
import dashboard.DashboardFooterItem
import dashboard.EStoredValueItem
import dashboard.MemberCenterInfoItem
import dashboard.PromotionDashboardItem
import dashboard.ShippingStatusItem
import dateformat.DateFormatUtils
import discount.DiscountFormatUtils
import invitecode.InviteCodeHelper
import java.math.BigDecimal
import java.util.TimeZone
import linecoupon.LineCouponTextHelper
import livedata.LiveDataUtils
import login.LoginHelper
import login.LoginHelperFactory
import login.LoginTarget
import memberdata.MemberSettingType
import memberdata.MemberStatusHelper
import memberitem.MemberZoneEvent
import memberitem.MemberZoneEvent.MemberZoneEventType
import memberitem.VipMemberCardData
import brivanor.DashboardItemClickListener
import zenmetix.InviteCodeNavigator
import zenmetix.ContextCallbackLambda
import zenmetix.BrivaNorMapper
import zenmetix.BrivaNorItemDecoration
import zenmetix.BrivaNorObserver
import brivanor.BrivaNorObservers
import zenmetix.BrivaNorViewModelV3 as BrivaNorViewModel
import zenmetix.BrivaNorViewModelFactory
import zenmetix.NftListNavigator
import brivanor.OpenCardClickListener
import zenmetix.PointSwapRelayLambda
import zenmetix.DismissDialogAction
import zenmetix.refreshViewModelAction
import zenmetix.PrivacyDialogConfirmAction
import zenmetix.ActivityResultHandler
import zenmetix.PhotoCaptureHelper
import zenmetix.BrivaNorFragmentEventObserver
import zenmetix.BrivaNorPhotoPermissionHandler
import androidx.appcompat.app.AlertDialog
import app.ui.event.AlvaFenV2Item
import app.ui.event.OpenCardV2StatusWrapper
import app.ui.event.ShowApiError
import navigation.RouteHelper
import network.NetworkUtils
import price.PriceFormatHelper
import repository.MemberZoneRepository
import route.LineLinkRoute
import shopmodule.ShopModule
import productdetail.PageLevel
import theme.ThemeManager
import memberzoneitem.PersonalSectionLinkItem

/**
 * Fragment at page level zero that owns the member zone list, its dialogs and the photo flow; most
 * work is delegated to collaborators that receive this fragment as an argument.
 */
class BrivaNorFragmentV3 : RetrofitActionBarFragment() {
    /**
     * Assigned in onCreateView from the inflated layout; calling showProgressbar before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var progressBar: ProgressBar

    /**
     * Created once per fragment instance, so the same adapter is reattached to each new
     * RecyclerView when the view is recreated; buildDashboardItems replaces its items.
     */
    private val adapterLazy by lazy { BrivaNorAdapter() }
    fun getAdapter() = adapterLazy

    /**
     * Created on first access; onActivityResult forwards every result here, so the first result
     * creates it if nothing earlier did.
     */
    val loginDelegate by lazy { LoginDelegate.Factory.create() }

    /**
     * Holds the four result launchers registered in onCreate and gets the view model in
     * onCreateView, so it can react to photo events.
     */
    private val resultLauncherLazy by lazy { PhotoCaptureHelper(this) }
    fun getResultLauncherHolder() = resultLauncherLazy

    /**
     * Holds whichever bundle arrived last, from onCreate or onSaveInstanceState, as a reference
     * rather than a copy.
     */
    var savedState: Bundle? = null
    /**
     * buildDashboardItems copies this into the card, member info and stored value items; the LINE
     * reward entry checks the state's own mIsLineBound instead.
     */
    var isLineBound: Boolean = false
    var hasCarrierCode: Boolean = false

    /**
     * Set in onCreate; scoped to this fragment through ViewModelProvider(this), so it outlives
     * configuration changes while the fragment stays.
     */
    lateinit var viewModel: BrivaNorViewModel
    /**
     * Created in onCreate and replaced in onCreateView by an instance bound to the view lifecycle;
     * the wallet click uses whichever instance is current when tapped.
     */
    var loginHelper: LoginHelper? = null
    private val loginHelperFactory = LoginHelperFactory(this)

    override fun getPageLevel() = PageLevel.LevelZero

    /**
     * Navigates to the LINE link route only when the view model already holds a non-null VIP
     * member data root; with no data it silently does nothing.
     */
    fun openLineLink() {
        val brivaNorState = viewModel.brivaNorData.value
        if (brivaNorState?.mVipMemberDataRoot != null) {
            RouteHelper.build(LineLinkRoute).navigate(context, null)
        }
    }

    /**
     * Reads the current state snapshot and does nothing when it is null, so the adapter keeps its
     * old items. Otherwise it appends, in order: the large card (optional), member info, shipping
     * counts, stored value, coupon and points (optional), NFT, point swap and invite code entries,
     * full-cost gift, the LINE reward, CRM promotions, the configured setting rows and finally the
     * footer.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod", "NestedBlockDepth")
    fun buildDashboardItems() {
        val brivaNorState = viewModel.brivaNorData.value

        if (brivaNorState != null) {
            // Most fields below are read through mapper.wrapper, and the mapper also supplies the
            // CRM check, image URLs, preferences and the present-visibility rule.
            val mapper = BrivaNorMapper(brivaNorState, requireContext())
            // The local copy shadows the field, so the lambdas and items below capture the value
            // at build time; inside the VipMemberCardData apply block, this.isLineBound is the
            // card's property and the right-hand side is this local.
            val isLineBound = isLineBound
            // Does nothing when loginHelper is null; otherwise the helper handles navigation to
            // the wallet management target.
            val onWalletClickListener: () -> Unit = {
                loginHelper?.let { it.navigate(LoginTarget.WalletManage) }
            }
            // Captured by the LINE reward entry's click wrapper and opens the privacy dialog
            // through the companion helper.
            val onLineBindingSectionClickListener: () -> Unit = { showLineBindingPrivacyDialog(this) }
            // Typed Any? because the list mixes unrelated item classes, which the adapter receives
            // as they are.
            val dashboardItems = ArrayList<Any?>()

            // The full member card goes first, but only when the small member card setting is off;
            // when that setting is on, the list starts with the member info item.
            if (brivaNorState.mVipMemberDisplaySettings.Data.isShowSmallMemberCard.not()) {
                val vipMemberCardData = VipMemberCardData().apply {
                    memberName = brivaNorState.mMemberName
                    vipMemberInfo = brivaNorState.getVipMemberData().getVipMemberInfo()
                    vipShopMemberCard = mapper.wrapper.getVipMemberData().getVipShopMemberCard()
                    totalBalancePoint = mapper.wrapper.mTotalBalancePoint
                    displaySettings = mapper.wrapper.mVipMemberDisplaySettings.Data
                    stickerPointInfo = mapper.wrapper.getVipMemberData().getStickerPointInfo()
                    // Tier and shop card data are copied only for CRM members; for others these
                    // properties keep the VipMemberCardData defaults and isCrmMember is false.
                    if (mapper.isCrmMember()) {
                        crmMemberTier = mapper.wrapper.mCrmMemberTierData.Data
                        crmShopMemberCardData = mapper.wrapper.mCrmShopMemberCard.Data
                        isCrmMember = true
                    } else {
                        isCrmMember = false
                    }
                    this.isLineBound = isLineBound
                }
                dashboardItems.add(vipMemberCardData)
            }

            // Added unconditionally whenever state exists; its CRM tier and shop card arguments
            // are null for non-CRM members, and the arguments are positional, so their order must
            // match the constructor.
            val memberCenterInfoData = MemberCenterInfoItem(
                brivaNorState.mMemberName,
                brivaNorState.getVipMemberData(),
                mapper.wrapper.getVipMemberData().getVipShopMemberCard(),
                if (mapper.isCrmMember()) {
                    mapper.wrapper.mCrmMemberTierData.Data
                } else {
                    null
                },
                if (mapper.isCrmMember()) {
                    mapper.wrapper.mCrmShopMemberCard.Data
                } else {
                    null
                },
                mapper.isCrmMember(),
                mapper.wrapper.mVipMemberDisplaySettings.Data,
                isLineBound,
                mapper.wrapper.getVipMemberData().getTradesInfo(),
                mapper.wrapper.mShippingStatus.Data,
                mapper.wrapper.mFullCostGift?.Data,
                mapper.wrapper.mMembershipCardInfo.cardName,
                if (mapper.wrapper.mVipMemberDisplaySettings.Data.isEnableMembershipCard) {
                    mapper.getImageUrl(mapper.wrapper.mMembershipCardInfo.cardLevel?.imagePath)
                } else {
                    mapper.getImageUrl(mapper.wrapper.mCrmMemberTierData.Data?.MemberCardImagePath)
                },
                mapper.wrapper.mEmployeeReferralInfoWrapper,
                brivaNorState.mMemberPersonalInfo?.avatarUrl,
            )

            dashboardItems.add(memberCenterInfoData)

            // Missing shipping data still yields a row, with each count defaulting to 0 instead of
            // being skipped.
            val data = mapper.wrapper.mShippingStatus.Data
            val dashboardInfoData = ShippingStatusItem(
                waitingShippingCount = data?.WaitingToShippingCount ?: 0,
                shippingCount = data?.ShippingFinishCount ?: 0,
                landingCount = data?.ShippingArrivedCount ?: 0,
            )

            dashboardItems.add(dashboardInfoData)

            // Always added; tapping it runs the wallet listener, so it depends on loginHelper
            // being set.
            val eStoredValueData = EStoredValueItem(
                brivaNorSettings = mapper.wrapper.mVipMemberDisplaySettings.Data,
                isLineBound = isLineBound,
                eStoredValueClickListener = onWalletClickListener,
            )
            dashboardItems.add(eStoredValueData)

            // The coupon and points row appears if any one source is on: loyalty point info,
            // favorite location, stamp points or the sticker flag. Null sticker info counts as
            // false; for example, all three settings off and no sticker info drops the row.
            val couponPointShowSwitch = mapper.wrapper.mVipMemberDisplaySettings.Data.let {
                it.IsShowLoyaltyPointInfo ||
                    (
                        it.IsEnableFavoriteLocation ||
                            it.isEnableStampPoint
                        ) ||
                    (mapper.wrapper.getVipMemberData().getStickerPointInfo()?.shouldShowStickerPoint ?: false)
            }

            if (couponPointShowSwitch) {
                val couponsPointsInfoData = CouponPointsInfoItem(
                    brivaNorSettings = mapper.wrapper.mVipMemberDisplaySettings.Data,
                    totalBalancePoint = if (mapper.wrapper.mVipMemberDisplaySettings.Data.isEnableMembershipCard) {
                        mapper.wrapper.mMembershipCardInfo.totalBalancePoint
                    } else {
                        mapper.wrapper.mTotalBalancePoint?.totalBalancePoint
                    },
                    pointsToDollars = if (mapper.wrapper.mVipMemberDisplaySettings.Data.isEnableMembershipCard) {
                        mapper.wrapper.mMembershipCardInfo.pointsToDollars
                    } else {
                        mapper.wrapper.mTotalBalancePoint?.pointsToDollars
                    },
                    loyaltyPointCurrentName = AppConfig.isLoyaltyPointNameEnabled(),
                    stickerPoint = if (AppConfig.isUsingVipStickerPoint()) {
                        mapper.wrapper.getVipMemberData().getStickerPointInfo()?.stickerPoint
                    } else {
                        mapper.wrapper.mMembershipCardInfo.stickerPoint?.toBigDecimal()
                    },
                    vipMemberData = mapper.wrapper.getVipMemberData().getVipMemberInfo(),
                )
                dashboardItems.add(couponsPointsInfoData)
            }

            // The NFT entry has an empty subtitle and uses the end slot for the "new" notice; its
            // click opens the NFT list through the mapper.
            if (mapper.wrapper.mVipMemberDisplaySettings.Data.IsEnableNFT) {
                val nftData = DashboardEntryItem(
                    title = requireContext().getString(R.string.brivanor_dashboard_nft),
                    icon = requireContext().getString(R.string.icon_common_nft),
                    subtitle = "",
                    subtitleEnd = requireContext().getString(R.string.brivanor_item_notice_new),
                    clickListener = NftListNavigator(mapper),
                )
                dashboardItems.add(nftData)
            }

            // The point swap entry depends only on its display setting and relays clicks through
            // the mapper.
            if (mapper.wrapper.mVipMemberDisplaySettings.Data.isShowPointSwapEntry) {
                val data = DashboardEntryItem(
                    title = requireContext().getString(R.string.brivanor_point_swap),
                    icon = requireContext().getString(R.string.icon_function_change),
                    subtitle = requireContext().getString(R.string.brivanor_point_swap_description),
                    subtitleEnd = "",
                    clickListener = PointSwapRelayLambda(mapper),
                )
                dashboardItems.add(data)
            }

            // The invite code entry is shown when the helper reports the feature enabled for this
            // context.
            if (InviteCodeHelper(mapper.context).isEnabled()) {
                val data = DashboardEntryItem(
                    title = requireContext().getString(R.string.invite_code_member_zone_entrance_title),
                    icon = requireContext().getString(R.string.icon_gift),
                    subtitle = requireContext().getString(R.string.invite_code_member_zone_entrance_hint),
                    subtitleEnd = "",
                    clickListener = InviteCodeNavigator(mapper),
                )
                dashboardItems.add(data)
            }

            // The full-cost gift row needs non-null gift Data. Its subtitle combines the end date,
            // formatted in the zone "GMT" plus the gift's zone text (for example "+08:00" gives
            // GMT+08:00; an ID Java does not recognize falls back to GMT), with the remaining cost
            // and the gift count, both formatted as currency.
            val fullGift = mapper.wrapper.mFullCostGift?.Data
            if (fullGift != null) {
                val fullCostGiftData = DashboardEntryItem(
                    title = requireContext().getString(R.string.member_zone_reach_cost_gift),
                    icon = requireContext().getString(R.string.icon_gift),
                    subtitle = requireContext().getString(
                        R.string.member_zone_reach_cost_gift_description,
                        DateFormatUtils.format(
                            fullGift.endDateTime.timeLong,
                            DateFormatUtils.getDatePattern(),
                            TimeZone.getTimeZone("GMT" + fullGift.endDateTime.TimeZone),
                        ),
                        PriceFormatHelper.parse(fullGift.getStillNeedCost()).withCurrencySymbol().toString(),
                        PriceFormatHelper.parse(fullGift.getGiftCount(fullGift.getWillGetPresents()))
                            .withCurrencySymbol().toString(),
                    ),
                )
                dashboardItems.add(fullCostGiftData)
            }

            // The LINE reward entry needs all three conditions: the account is not LINE bound, the
            // stored coupon-dialog flag is true (an absent key counts as false), and reward info
            // exists. If any one fails the value is null and nothing is added.
            val lineBindingRewardDashBoardItems = if (
                brivaNorState.mIsLineBound.not() &&
                mapper.memberPreference.sharedPreferences
                    .getBoolean("com.login.have.done.line.binding.coupon.dialog", false) &&
                brivaNorState.mLineJoiningRewardInfo != null
            ) {
                val couponTextHelper = LineCouponTextHelper(mapper.context, mapper.wrapper.mLineJoiningRewardInfo)
                // The title uses the no-campaign text when there is no campaign. Otherwise it
                // depends on the discount type and ends with a space and the suffix; for example,
                // ByPrice with a null price formats zero in the base currency, followed by the
                // suffix.
                val couponText = if (!couponTextHelper.hasCampaign()) {
                    couponTextHelper.context.getString(R.string.brivanor_banner_take_line_coupon_title_when_no_campaign)
                } else {
                    val discountType = couponTextHelper.getDiscountType(couponTextHelper.rewardInfo)
                    val discountPrice = couponTextHelper.getDiscountPrice(couponTextHelper.rewardInfo)
                    val discountPercent = couponTextHelper.getDiscountPercent(couponTextHelper.rewardInfo)
                    val suffix = " " + couponTextHelper.context.getString(R.string.brivanor_banner_take_line_coupon_suffix)
                    when (LineDiscountTypeDef.from(discountType)) {
                        LineDiscountTypeDef.ByPrice -> {
                            PriceFormatHelper.parseWithBaseCurrency(discountPrice ?: BigDecimal.ZERO).toString() + suffix
                        }

                        // A null percent becomes an empty string that still goes through the
                        // number template, so the text keeps its surrounding wording.
                        LineDiscountTypeDef.ByPercent -> {
                            val percentText = discountPercent?.let {
                                DiscountFormatUtils.formatPercent(it.toDouble())
                            } ?: ""
                            String.format(
                                couponTextHelper.context.getString(R.string.brivanor_line_binding_percent_coupon_number),
                                percentText,
                            ) + couponTextHelper.context.getString(R.string.brivanor_line_binding_percent_coupon) + suffix
                        }

                        LineDiscountTypeDef.Gift -> {
                            couponTextHelper.context.getString(R.string.brivanor_line_binding_gift_coupon) + suffix
                        }

                        // All three free-shipping variants share one shipping coupon text.
                        LineDiscountTypeDef.FreeShippingByPrice,
                        LineDiscountTypeDef.FreeShippingByPercent,
                        LineDiscountTypeDef.FreeShipping -> {
                            couponTextHelper.context.getString(R.string.brivanor_line_binding_shipping_coupon) + suffix
                        }

                        else -> {
                            // An unmatched discount type falls back to the no-campaign title,
                            // which unlike the matched cases gets no suffix.
                            couponTextHelper.context.getString(
                                R.string.brivanor_banner_take_line_coupon_title_when_no_campaign,
                            )
                        }
                    }
                }
                val lineIcon = mapper.context.getString(R.string.icon_line)
                // The subtitle repeats the same type switch without the suffix, then places the
                // result into the message template; for example, a Gift type puts the gift coupon
                // text into that template.
                val couponSubtitleText = if (!couponTextHelper.hasCampaign()) {
                    couponTextHelper.context.getString(R.string.brivanor_banner_take_line_coupon_msg_when_no_campaign)
                } else {
                    val discountType = couponTextHelper.getDiscountType(couponTextHelper.rewardInfo)
                    val discountPrice = couponTextHelper.getDiscountPrice(couponTextHelper.rewardInfo)
                    val discountPercent = couponTextHelper.getDiscountPercent(couponTextHelper.rewardInfo)
                    // null means the discount type has no campaign text
                    val discountText: String? = when (LineDiscountTypeDef.from(discountType)) {
                        LineDiscountTypeDef.ByPrice -> {
                            PriceFormatHelper.parseWithBaseCurrency(discountPrice ?: BigDecimal.ZERO).toString()
                        }

                        LineDiscountTypeDef.ByPercent -> {
                            val percentText = discountPercent?.let {
                                DiscountFormatUtils.formatPercent(it.toDouble())
                            } ?: ""
                            String.format(
                                couponTextHelper.context.getString(R.string.brivanor_line_binding_percent_coupon_number),
                                percentText,
                            ) + couponTextHelper.context.getString(R.string.brivanor_line_binding_percent_coupon)
                        }

                        LineDiscountTypeDef.Gift -> {
                            couponTextHelper.context.getString(R.string.brivanor_line_binding_gift_coupon)
                        }

                        LineDiscountTypeDef.FreeShippingByPrice,
                        LineDiscountTypeDef.FreeShippingByPercent,
                        LineDiscountTypeDef.FreeShipping -> {
                            couponTextHelper.context.getString(R.string.brivanor_line_binding_shipping_coupon)
                        }

                        else -> {
                            null
                        }
                    }
                    if (discountText == null) {
                        couponTextHelper.context.getString(R.string.brivanor_banner_take_line_coupon_msg_when_no_campaign)
                    } else {
                        String.format(
                            couponTextHelper.context.getString(R.string.brivanor_banner_take_line_coupon_msg),
                            discountText,
                        )
                    }
                }
                // Positional arguments are the title, LINE icon, subtitle, an empty end text and a
                // click that opens the privacy dialog.
                DashboardEntryItem(
                    couponText,
                    lineIcon,
                    couponSubtitleText,
                    "",
                    ContextCallbackLambda(onLineBindingSectionClickListener),
                )
            } else {
                null
            }

            if (lineBindingRewardDashBoardItems != null) {
                dashboardItems.add(lineBindingRewardDashBoardItems)
            }

            // Only promotions whose current time falls strictly between start and end are counted.
            // For example, start 1000 and end 2000 with now 1500 is kept, and now equal to 2000 is
            // dropped.
            val promotionData = mapper.wrapper.mCrmMemberPromotion
            if (promotionData != null) {
                val discounts = promotionData.getData()?.getPromotionList()?.filter {
                    it.endDateTime.timeLong > System.currentTimeMillis() &&
                        it.startDateTime.timeLong < System.currentTimeMillis()
                }

                // Added only for CRM members with at least one active promotion; the item receives
                // the whole promotionData object, not the filtered list.
                if (mapper.isCrmMember() && (discounts?.size ?: 0) > 0) {
                    val eventZoneData = PromotionDashboardItem(
                        requireContext().getString(R.string.brivanor_level_exclusive_promotion_title),
                        requireContext().getString(R.string.icon_discount_event),
                        promotionData,
                    )
                    dashboardItems.add(eventZoneData)
                }
            }

            // Collects nullable rows, so a hidden row is recorded as null and removed when merged
            // into the dashboard list.
            val settingItemList = ArrayList<Any?>()

            // Setting rows follow the order of AppConfig.brivaNorSettingOrder. A name that
            // MemberZoneItemType.from does not match falls to the else branch and is dropped.
            for (eventName in AppConfig.brivaNorSettingOrder) {
                val eventEnumType = MemberZoneItemType.from(eventName)
                // CUSTOM_LINK is the one type that can add several rows: the mapper expands the
                // display links into zero or more link items.
                if (eventEnumType == MemberZoneItemType.CUSTOM_LINK) {
                    val brivaNorEventList = mapper.wrapper.mVipMemberDisplayLink.let {
                        // One brand type gets its own link type; every other brand uses the
                        // standard VIP display link type.
                        if (AppConfig.getBrandType() == BrandType.COSMED) {
                            mapper.buildPersonalSectionLinks(it, PersonalSectionLinkItem.LinkType.CosmedVipMemberDisplayLink)
                        } else {
                            mapper.buildPersonalSectionLinks(it, PersonalSectionLinkItem.LinkType.VipMemberDisplayLink)
                        }
                    }

                    // A null link list adds nothing, and an empty one adds nothing as well.
                    if (brivaNorEventList != null) {
                        settingItemList.addAll(brivaNorEventList)
                    }
                } else {
                    // Every other type maps to one item or to null, which hides that row.
                    val brivaNorEvent = when (eventEnumType) {
                        MemberZoneItemType.LOYALTY_POINT -> {
                            if (mapper.wrapper.mVipMemberDisplaySettings.Data.IsShowLoyaltyPointInfo) {
                                MemberZoneEvent(MemberZoneEventType.LoyaltyPoint)
                            } else {
                                null
                            }
                        }

                        MemberZoneItemType.COUPON_POINT_EXCHANGE -> {
                            // The safe calls compared with == true mean that a null settings
                            // object, or null Data, hides this row.
                            if (mapper.wrapper.mVipMemberDisplaySettings?.Data?.IsShowPointExchangeCyteRo == true) {
                                MemberZoneEvent(MemberZoneEventType.CouponPointExchange)
                            } else {
                                null
                            }
                        }

                        // For non-VIP members the row needs the present status to allow showing
                        // and the member info flag to be true or missing; it then carries the VIP
                        // data root as json. VIP members only need the open-card present status to
                        // allow it.
                        MemberZoneItemType.PRESENT_OPEN_CARD -> {
                            val statusTypeDef = mapper.wrapper.getVipMemberData()?.getVipMember()?.getStatusTypeDef()
                            if (MemberStatusHelper.isNonVipMember(statusTypeDef)) {
                                if (mapper.shouldShowPresent(mapper.wrapper.mNonVipOpenCardPresentStatus)) {
                                    if (mapper.wrapper.mVipMemberDisplaySettings?.Data?.IsShowVipMemberInfo ?: true) {
                                        MemberZoneEvent(MemberZoneEventType.NonVIPOpenCard).apply {
                                            json = mapper.wrapper.mVipMemberDataRoot
                                        }
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            } else {
                                if (mapper.shouldShowPresent(mapper.wrapper.mOpenCardPresentStatus)) {
                                    MemberZoneEvent(MemberZoneEventType.OpenCard)
                                } else {
                                    null
                                }
                            }
                        }

                        MemberZoneItemType.PRESENT_BIRTHDAY -> {
                            if (mapper.shouldShowPresent(mapper.wrapper.mBirthdayPresentStatus)) {
                                MemberZoneEvent(MemberZoneEventType.Birthday)
                            } else {
                                null
                            }
                        }

                        // The reward point row depends only on the location module being enabled.
                        MemberZoneItemType.REWARD_POINT -> {
                            if (AppConfig.isModuleEnabled(ShopModule.LocationWizard)) {
                                MemberZoneEvent(MemberZoneEventType.RewardPoint)
                            } else {
                                null
                            }
                        }

                        // The regular order row needs the settings response to exist, its return
                        // code to equal the API0001 name, and an enabled RegularPurchase entry;
                        // any other return code hides the row.
                        MemberZoneItemType.REGULAR_ORDER_MANAGEMENT -> {
                            val regularPurchase = mapper.wrapper.mBrivanorSettingListReturnCode

                            if (regularPurchase != null &&
                                ApiErrorCode.API0001.name == regularPurchase.getReturnCode()
                            ) {
                                if (regularPurchase.getData().any {
                                        it.name == MemberSettingType.RegularPurchase.name &&
                                            it.isEnable
                                    }
                                ) {
                                    MemberZoneEvent(MemberZoneEventType.RegularOrder)
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        }

                        // The member info row needs the info flag (missing counts as true) and
                        // either member module enabled. When an open-card V2 status exists, it
                        // shows an AlvaFenV2Item in place of the MemberInfo event.
                        MemberZoneItemType.MEMBER_INFO -> {
                            if ((mapper.wrapper.mVipMemberDisplaySettings?.Data?.IsShowVipMemberInfo ?: true) &&
                                (
                                    AppConfig.isModuleEnabled(ShopModule.LocationMember) ||
                                        AppConfig.isModuleEnabled(ShopModule.MemberModule)
                                    )
                            ) {
                                mapper.wrapper.mOpenCardV2PresentStatus?.let { openCardV2Status ->
                                    AlvaFenV2Item(openCardV2Status)
                                } ?: MemberZoneEvent(MemberZoneEventType.MemberInfo).apply {
                                    json = mapper.wrapper.mVipMemberDataRoot
                                }
                            } else {
                                null
                            }
                        }

                        // This type, like SHOP_QA, INVOICE, MEMBER_RIGHT, VIP_MEMBER_CODE, LOGOUT
                        // and DELETE_ACCOUNT_ENTRY, is added with no condition whenever it appears
                        // in the configured order.
                        MemberZoneItemType.E_INVOICE_CARRIER -> {
                            MemberZoneEvent(MemberZoneEventType.EInvoiceCarrier)
                        }

                        // Only CRM members get the level description, and it carries their tier
                        // data for display.
                        MemberZoneItemType.LEVEL_DESCRIPTION -> {
                            if (mapper.isCrmMember()) {
                                MemberZoneEvent(MemberZoneEventType.LevelDescription).apply {
                                    crmMemberTierData = mapper.wrapper.mCrmMemberTierData.Data
                                }
                            } else {
                                null
                            }
                        }

                        // The other-info row needs custom rules enabled and a non-empty rule list.
                        // Each rule becomes a CUSTOM entry and a FOOTER entry with the last-update
                        // label is appended; for example, two rules give three entries.
                        MemberZoneItemType.VIP_OTHER_INFO -> {
                            val vipMember = mapper.wrapper.getVipMemberData()

                            if (mapper.memberPreference.isCustomRuleEnabled() &&
                                vipMember.getVipMemberCustomRuleList().isNullOrEmpty().not()
                            ) {
                                val list = vipMember.getVipMemberCustomRuleList()?.map {
                                    MemberConsumeInfo().apply {
                                        setTitle(it.getRuleTitle())
                                        setInfo(it.getRuleValue())
                                        setTitleVisible(mapper.memberPreference.isCustomRuleEnabled())
                                        type = MemberConsumeInfoType.CUSTOM.getName()
                                    }
                                }?.toCollection(ArrayList())?.apply {
                                    val info = buildString {
                                        append(mapper.context.getString(R.string.brivanor_buydetail_lastupdate))
                                        append(vipMember.getTradesInfo()?.lastTradesDataUpdatedDateTime)
                                    }
                                    add(MemberConsumeInfo().apply {
                                        type = MemberConsumeInfoType.FOOTER.getName()
                                        setTitle(info)
                                    })
                                }
                                MemberZoneEvent(MemberZoneEventType.VipMemberOtherInfo).apply {
                                    otherInfo = list
                                }
                            } else {
                                null
                            }
                        }

                        MemberZoneItemType.QUESTION -> {
                            // Question, address book, credit card and change password rows each
                            // depend on one display setting flag from the same settings Data.
                            if (mapper.wrapper.mVipMemberDisplaySettings.Data.isShowQuestionInsert()) {
                                MemberZoneEvent(MemberZoneEventType.Question)
                            } else {
                                null
                            }
                        }

                        MemberZoneItemType.SHOP_QA -> {
                            MemberZoneEvent(MemberZoneEventType.ShopQA)
                        }

                        MemberZoneItemType.LOCATION_BOOK -> {
                            if (mapper.wrapper.mVipMemberDisplaySettings.Data.isShowAddressBook()) {
                                MemberZoneEvent(MemberZoneEventType.LocationBook)
                            } else {
                                null
                            }
                        }

                        MemberZoneItemType.INVOICE -> {
                            MemberZoneEvent(MemberZoneEventType.Invoice)
                        }

                        // The employee referral row is shown only when the wrapper's isShow is
                        // true, and it passes the wrapper along with the event.
                        MemberZoneItemType.EMPLOYEE_REFERRAL_CODE -> {
                            val employeeReferralInfo = mapper.wrapper.mEmployeeReferralInfoWrapper
                            if (employeeReferralInfo.isShow) {
                                MemberZoneEvent(MemberZoneEventType.EmployeeReferralCodeInfo).apply {
                                    employeeReferralInfoWrapper = employeeReferralInfo
                                }
                            } else {
                                null
                            }
                        }

                        MemberZoneItemType.MEMBER_RIGHT -> {
                            MemberZoneEvent(MemberZoneEventType.MemberRight)
                        }

                        MemberZoneItemType.CREDIT_CARD_COMMON -> {
                            if (mapper.wrapper.mVipMemberDisplaySettings.Data.isShowCreditCard()) {
                                MemberZoneEvent(MemberZoneEventType.CreditCardCommon)
                            } else {
                                null
                            }
                        }

                        MemberZoneItemType.CHANGE_PASSWORD -> {
                            if (mapper.wrapper.mVipMemberDisplaySettings.Data.isShowChangePassword) {
                                MemberZoneEvent(MemberZoneEventType.ChangePassword)
                            } else {
                                null
                            }
                        }

                        MemberZoneItemType.VIP_MEMBER_CODE -> {
                            MemberZoneEvent(MemberZoneEventType.VipMemberCode).apply {
                                json = mapper.wrapper.mVipMemberDataRoot
                            }
                        }

                        MemberZoneItemType.LOGOUT -> {
                            MemberZoneEvent(MemberZoneEventType.Logout)
                        }

                        MemberZoneItemType.DELETE_ACCOUNT_ENTRY -> {
                            MemberZoneEvent(MemberZoneEventType.DeleteAccountEntry)
                        }

                        else -> {
                            // Names that map to no handled type give null, so they produce no row.
                            null
                        }
                    }

                    settingItemList.add(brivaNorEvent)
                }
            }

            // filterNotNull removes hidden rows and keeps the configured order of the rest after
            // the fixed dashboard items.
            dashboardItems.addAll(settingItemList.filterNotNull())

            val adapter = getAdapter()
            adapter.items = dashboardItems
            // The footer is appended to a copy, so dashboardItems stays without it, and the footer
            // is always the last row.
            adapter.items = dashboardItems.toMutableList().apply {
                add(DashboardFooterItem)
            }
            // A full data-set change redraws every row, because the list is rebuilt from scratch
            // on each call.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Opens the LINE binding result popup with its texts passed as arguments. Cancel only
     * dismisses it; confirm also reopens the privacy dialog when showAddLineFriendBtn is set.
     */
    fun showLineBindingResultPopup(
        title: String?,
        content: String?,
        btnContent: String?,
        showDismissBtn: Boolean,
        showAddLineFriendBtn: Boolean
    ) {
        val dialog = LineBindingResultPopup()
        // showDismissBtn controls whether the popup shows a negative button.
        dialog.arguments = bundleOf(
            "com.torlanix.title.text" to title,
            "com.torlanix.subtitle.text" to content,
            "com.torlanix.show.positive.btn.text" to btnContent,
            "com.torlanix.show.negative.btn" to showDismissBtn,
        )
        // Confirm reopens the privacy dialog only when showAddLineFriendBtn is set; the popup is
        // dismissed either way.
        dialog.onConfirmBtnClick = {
            if (showAddLineFriendBtn) {
                showLineBindingPrivacyDialog(this)
            }
            dialog.dismiss()
        }
        dialog.onCancelBtnClick = {
            dialog.dismiss()
        }
        // Shown through the activity's fragment manager under a fixed tag; requireActivity throws
        // if the fragment is detached.
        dialog.show(requireActivity().supportFragmentManager, "lineBindingResultPopup")
    }

    /** The member photo's choices: take one, pick one from the gallery, or delete it. */
    fun showPhotoActions() {
        // The selected index picks from DialogAction.entries, so the label array order must match
        // that enum's declaration order, and an extra label with no matching entry would throw on
        // selection.
        val actions = BrivaNorPhotoPermissionHandler(this)
        val labels = arrayOf(R.string.member_zone_take_photo, R.string.member_zone_pick_photo, R.string.member_zone_delete_photo)
        AlertDialog.Builder(requireContext())
            .setItems(labels.map { getString(it) }.toTypedArray()) { _, which -> actions(DialogAction.entries[which]) }
            .show()
    }

    /**
     * Also passed to the login helper as its loading callback, so the helper's loading state
     * drives this bar.
     */
    fun showProgressbar(isLoading: Boolean) {
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Forwards every result to the LINE SDK delegate after the base class has handled it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        loginDelegate.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs before the view exists: it saves the bundle, creates the view model and login helper,
     * and registers the launchers, which registerForActivityResult requires before the fragment is
     * created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState
        // The factory builds the repository from the fragment's context, and this instance is
        // reused across configuration changes.
        viewModel = ViewModelProvider(this, BrivaNorViewModelFactory(MemberZoneRepository(context)))
            .get(BrivaNorViewModel::class.java)
        loginHelper = loginHelperFactory.create()
        // Each launcher is registered through the helper's fragment with its own contract; each
        // ActivityResultHandler receives the helper and a distinct integer.
        getResultLauncherHolder().apply {
            galleryLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                ActivityResultHandler(this, 0),
            )
            intentLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultHandler(this, 1),
            )
            cameraLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.TakePicture(),
                ActivityResultHandler(this, 2),
            )
            photoEditLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultHandler(this, 3),
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.brivanor_layout_v3, null, false)

        progressBar = view.findViewById(R.id.brivanor_progressbar)

        // The RecyclerView gets a vertical linear layout, a themed background, the shared adapter
        // and the dashboard item decoration.
        view.findViewById<RecyclerView>(R.id.brivanor_recyclerview).apply {
            layoutManager = LinearLayoutManager(activity)
            // The background color is read from resources and then resolved through the theme
            // manager before it is applied.
            setBackgroundColor(
                ThemeManager.getInstance().resolveColor(view.context.getColor(R.color.bg_gradient))
            )
            adapter = this@BrivaNorFragmentV3.getAdapter()
            addItemDecoration(
                BrivaNorItemDecoration(view.context)
            )
        }

        // The adapter forwards open-card, avatar and dashboard item taps to these handlers; the
        // avatar tap opens the photo action chooser.
        getAdapter().onOpenCardClick = OpenCardClickListener(this)
        getAdapter().onAvatarClick = ::showPhotoActions
        getAdapter().onDashboardItemClick = DashboardItemClickListener(this)

        // Every observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed
        // and is registered again with the next view, which then receives the LiveData's current
        // value.
        viewModel.showLoginEvent.observe(viewLifecycleOwner, BrivaNorFragmentEventObserver(this, 10))
        viewModel.lineLoginEvent.observe(viewLifecycleOwner, BrivaNorFragmentEventObserver(this, 4))
        BrivaNorObservers.observe(this, 8, viewModel.dataReadyEvent, viewLifecycleOwner)
        BrivaNorObservers.observe(this, 7, viewModel.progressEvent, viewLifecycleOwner)
        BrivaNorObservers.observe(this, 0, viewModel.toastMessage, viewLifecycleOwner)
        BrivaNorObservers.observe(this, 11, viewModel.apiErrorEvent, viewLifecycleOwner)
        BrivaNorObservers.observe(this, 5, viewModel.lineBindingResult, viewLifecycleOwner)
        BrivaNorObservers.observe(this, 2, viewModel.openCardEvent, viewLifecycleOwner)
        BrivaNorObservers.observe(this, 3, viewModel.memberInfoEvent, viewLifecycleOwner)
        BrivaNorObservers.observe(this, 14, viewModel.lineCouponEvent, viewLifecycleOwner)
        BrivaNorObservers.observe(this, 13, viewModel.lineBindingStatus, viewLifecycleOwner)
        BrivaNorObservers.observe(this, 15, viewModel.lineBindingCouponDialogEvent, viewLifecycleOwner)
        viewModel.logoutEvent.observe(viewLifecycleOwner, BrivaNorFragmentEventObserver(this, 12))
        // Logout and account deletion are observed with identical constructor arguments, so both
        // events go to the same observer setup.
        viewModel.deleteAccountEvent.observe(viewLifecycleOwner, BrivaNorFragmentEventObserver(this, 12))
        BrivaNorObservers.observe(this, 6, viewModel.navigationEvent, viewLifecycleOwner)
        BrivaNorObservers.observe(this, 9, viewModel.refreshEvent, viewLifecycleOwner)
        // Avatar events go to the photo helper, not the fragment, which keeps camera and gallery
        // handling in the helper.
        viewModel.avatarEvent.observe(viewLifecycleOwner, BrivaNorObserver(getResultLauncherHolder(), 0))

        getResultLauncherHolder().apply {
            // The helper needs the view model before it observes the pick-photo and photo URI
            // events below.
            viewModel = this@BrivaNorFragmentV3.viewModel

            viewModel.pickPhotoEvent.observe(fragment.viewLifecycleOwner, BrivaNorObserver(this, 0))
            viewModel.photoUri.observe(fragment.viewLifecycleOwner, BrivaNorObserver(this, 1))
        }

        // This replaces the helper created in onCreate with one bound to the view lifecycle, and
        // routes its loading changes to the progress bar.
        loginHelper = loginHelperFactory.create().also {
            it.bindLifecycle(viewLifecycleOwner)
        }

        loginHelper?.setOnLoadingChanged(::showProgressbar)

        return view
    }

    /**
     * Logs the screen view and marks the page as resumed on every resume, then reloads the member
     * data.
     */
    override fun onResume() {
        super.onResume()

        AnalyticsTracker.getInstance().trackScreenView(getString(R.string.fa_vip_member), null, null, false)

        ActivityStateHelper.onPageResumed(activity)

        // With a network connection, each resume asks the view model for fresh data, passing true.
        if (NetworkUtils.isNetworkAvailable(context)) {
            viewModel.fetchBrivaNorData(true)
        } else {
            with(viewModel) {
                val preferences = store.dataSaver.getPreferences()
                // Offline restore needs the data root, tier, display link, shipping status and
                // display settings keys to be present; the remaining keys are read without a
                // presence check. If any of the five is missing, an API error event is posted with
                // true.
                if (preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot") &&
                    preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata") &&
                    preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaylink") &&
                    preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.shippingstatus") &&
                    preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings")
                ) {
                    // Rebuild the member zone data from the locally saved copies
                    val dataStore = store.dataSaver
                    // The store's state object is overwritten field by field and then published;
                    // setting value directly needs the main thread, which onResume runs on.
                    val wrapper = store.state
                    wrapper.mVipMemberDataRoot = dataStore.fromJson(
                        dataStore.getString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot"),
                        VipMemberDataRoot::class.java,
                    )
                    wrapper.mCrmMemberTierData = dataStore.fromJson(
                        dataStore.getString("com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata"),
                        CrmMemberTierData::class.java,
                    )
                    wrapper.mVipMemberDisplayLink = dataStore.fromJson(
                        dataStore.getString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaylink"),
                        VipMemberDisplayLink::class.java,
                    )
                    wrapper.mNonVipOpenCardPresentStatus = dataStore.fromJson(
                        dataStore.getString("com.torlanix.brivanor.v2.memberzonedatasaver.nonvipopencardpresentstatus"),
                        PresentStatus::class.java,
                    )
                    wrapper.mOpenCardPresentStatus = dataStore.fromJson(
                        dataStore.getString("com.torlanix.brivanor.v2.memberzonedatasaver.opencardpresentstatus"),
                        PresentStatus::class.java,
                    )
                    wrapper.mOpenCardV2PresentStatus = dataStore.fromJson(
                        dataStore.getString("com.torlanix.brivanor.v2.memberzonedatasaver.opencardv2presentstatus"),
                        OpenCardV2StatusWrapper::class.java,
                    )
                    wrapper.mBirthdayPresentStatus = dataStore.fromJson(
                        dataStore.getString("com.torlanix.brivanor.v2.memberzonedatasaver.birthdaypresentstatus"),
                        PresentStatus::class.java,
                    )
                    wrapper.mCrmShopMemberCard = dataStore.fromJson(
                        dataStore.getString("com.torlanix.brivanor.v2.memberzonedatasaver.crmshopmembercard"),
                        CrmShopMemberCard::class.java,
                    )
                    wrapper.mCrmMemberPromotion = dataStore.fromJson(
                        dataStore.getString("com.torlanix.brivanor.v2.memberzonedatasaver.crmmemberpromotion"),
                        PromotionDiscount::class.java,
                    )
                    wrapper.mShippingStatus = dataStore.fromJson(
                        dataStore.getString("com.torlanix.brivanor.v2.memberzonedatasaver.shippingstatus"),
                        ShippingStatus::class.java,
                    )
                    // Display settings come from the saver's dedicated getter instead of a JSON
                    // key like the other fields.
                    wrapper.mVipMemberDisplaySettings = dataStore.getVipMemberDisplaySettings()
                    wrapper.mFullCostGift = dataStore.fromJson(
                        dataStore.getString("com.torlanix.brivanor.v2.memberzonedatasaver.fullcostgift"),
                        FullCostGift::class.java,
                    )
                    wrapper.mTotalBalancePoint = dataStore.fromJson(
                        dataStore.getString("com.torlanix.brivanor.v2.memberzonedatasaver.totalbalancepoint"),
                        TotalBalancePointData::class.java,
                    )
                    wrapper.mBrivanorSettingListReturnCode = dataStore.fromJson(
                        dataStore.getString("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonesettings"),
                        BrivanorSettingListReturnCode::class.java,
                    )
                    brivaNorData.value = wrapper

                    // Signals readiness after the restored state is published, so observers see
                    // the rebuilt data.
                    LiveDataUtils.notifyObserver(dataReadyEvent)
                } else {
                    apiErrorEvent.postValue(ShowApiError(true))
                }
            }
        }
    }

    /**
     * Keeps a reference to the outgoing bundle in savedState after the base class has filled it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        savedState = outState
    }

    /**
     * Sends a screen event on every start, separately from the screen view logged in onResume.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsTracker.getInstance().trackGaScreen(getString(R.string.ga_member_page))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title comes from the view model's member helper; the view model already exists
        // because onCreate set it.
        setActionBarTitle(viewModel.memberHelper.brivaNorTitle)
    }

    /**
     * The companion holds helpers that take the fragment as a parameter, so other classes and
     * callbacks can call them.
     */
    companion object {
        /**
         * Opens the LINE binding privacy dialog: a click refreshes the view model, next step runs
         * the confirm action with the dialog, and cancel dismisses it. The dialog is shown in the
         * activity's fragment manager under a fixed tag.
         */
        fun showLineBindingPrivacyDialog(v: BrivaNorFragmentV3) {
            LineBindingPrivacyDialog().apply {
                onClick = refreshViewModelAction(v)
                onNextStepBtnClick = PrivacyDialogConfirmAction(v, this)
                onCancelBtnClick = DismissDialogAction(this)
            }.show(v.requireActivity().supportFragmentManager, "lineBindingPrivacyDialog")
        }
    }
}
