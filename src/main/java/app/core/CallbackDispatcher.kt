/*
 * One Function1 bundles several unrelated callbacks. Each constructor stores a receiver with a
 * kind code, and invoke casts both the receiver and its argument by that code. The branches
 * proceed past or warn about a security check, log an opened deep link, toggle a progress bar,
 * track and open a subcategory, fill the member level screen, forward a retry click, and forward a
 * pager position. The argument passed to invoke must have the type that the kind expects, or the
 * cast throws ClassCastException.
 */
package app.core

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.helpers.GooglePlayServicesHelper
import app.ui.helpers.ImageLoader
import app.ui.helpers.KindNormalizer
import com.torlanix.WelcomePageActivity
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.category.SalePageListFragment
import com.torlanix.brivanor.v2.level.DescriptionClickListener
import com.torlanix.brivanor.v2.level.MemberLevelFragment
import com.torlanix.product.ProductPageCallback
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import dateformat.DateFormatUtils as DateUtils
import datetime.DisplayDate
import deeplink.DeepLinkHandler
import java.math.BigDecimal
import java.util.TimeZone
import brivanor.util.BrivaNorUtils
import application.ContextProvider
import price.PriceFormatter
import retry.RetryViewHolder
import route.RouteBuilder
import security.SecurityCheckResult
import theme.ThemeManager

class CallbackDispatcher : Function1<Any?, Any?> {
        /**
         * Kind 0: invoke expects a SecurityCheckResult and either lets the activity proceed or
         * shows alert dialogs on it.
         */
        constructor(activity: WelcomePageActivity) {
            kind = 0
            receiver = activity
        }

        /**
         * Kind 1: invoke expects a SecurityCheckResult and reads the link to log from this intent.
         */
        constructor(intent: Intent) {
            kind = 1
            receiver = intent
        }

        /**
         * Kind 2: invoke expects a Boolean that sets this view's visibility.
         */
        constructor(view: View) {
            kind = 2
            receiver = view
        }

        /**
         * Kind 3: invoke expects the selected subcategory id as an Int.
         */
        constructor(fragment: SalePageListFragment) {
            kind = 3
            receiver = fragment
        }

        /**
         * Kind 4: invoke expects a map from member card level to an optional title, which
         * overrides the card's Description.
         */
        constructor(fragment: MemberLevelFragment) {
            kind = 4
            receiver = fragment
        }

        /**
         * This constructor uses code 6, not 5, and invoke handles it in the else branch, so any
         * code other than 0 to 5 also takes that path.
         */
        constructor(fragment: ProductFirstScreenFragment) {
            kind = 6
            receiver = fragment
        }

        /**
         * Kind 5: invoke expects the clicked View, which it casts but does not otherwise use.
         */
        constructor(holder: RetryViewHolder) {
            kind = 5
            receiver = holder
        }

        /**
         * Selects the branch in invoke. It is set once, by whichever constructor matched the
         * receiver's type.
         */
        val kind: Int
        /**
         * Held as Any and cast back in invoke. The cast only holds because each constructor pairs
         * exactly one receiver type with one kind.
         */
        val receiver: Any

        /**
         * Kinds 2 and 3 return null, and every other branch returns Unit, so callers get no data
         * back from the result.
         */
        override operator fun invoke(a: Any?): Any? {
            when (kind) {
                0 -> {
                    val activity = receiver as WelcomePageActivity
                    val alertState = a as SecurityCheckResult
                    // When the check fails, each flag is tested on its own rather than with
                    // else-if. A device with both USB debugging on and root access therefore gets
                    // two dialogs, both shown under the same tag.
                    if (alertState.passed) {
                        activity.proceed()
                    } else {
                        if (alertState.usbDebugging) {
                            val alertMessage = activity.getString(R.string.alert_usb_debugging_error_message)
                            val positiveButtonText = activity.getString(R.string.ok)
                            // The 0 here and the 1 in the root alert are the only difference
                            // between the two listeners.
                            val onPositive = WelcomeDialogListener(activity, 0)
                            val fragmentManager = activity.supportFragmentManager
                            val dialogFragment = AlertDialogFragment()
                            // The dialog reads its texts and cancelable flag from these argument
                            // keys; the title and negative button text are passed explicitly as
                            // null.
                            val bundle = Bundle()
                            bundle.putString("title", null)
                            bundle.putString("message", alertMessage)
                            bundle.putBoolean("cancelable", false)
                            bundle.putString("positiveButtonText", positiveButtonText)
                            bundle.putString("negativeButtonText", null as String?)
                            dialogFragment.setArguments(bundle)
                            dialogFragment.onPositiveClick = onPositive
                            dialogFragment.onNegativeClick = null
                            dialogFragment.show(fragmentManager, "com.torlanix.dialogs.alertDialog")
                        }
                        // Checked even after the USB debugging dialog has been shown.
                        if (alertState.rooted) {
                            val alertMessage = activity.getString(R.string.alert_root_error_message)
                            val positiveButtonText = activity.getString(R.string.ok)
                            val onPositive = WelcomeDialogListener(activity, 1)
                            val fragmentManager = activity.supportFragmentManager
                            val dialogFragment = AlertDialogFragment()
                            val bundle = Bundle()
                            bundle.putString("title", null)
                            bundle.putString("message", alertMessage)
                            bundle.putBoolean("cancelable", false)
                            bundle.putString("positiveButtonText", positiveButtonText)
                            bundle.putString("negativeButtonText", null as String?)
                            dialogFragment.setArguments(bundle)
                            dialogFragment.onPositiveClick = onPositive
                            dialogFragment.onNegativeClick = null
                            dialogFragment.show(fragmentManager, "com.torlanix.dialogs.alertDialog")
                        }
                    }
                    return Unit
                }
                1 -> {
                    val intent = receiver as Intent
                    val intentUricondition = a as SecurityCheckResult
                    if (intentUricondition.passed) {
                        val data0 = intent.getData()
                        var data = data0
                        if (!TextUtils.isEmpty(intent.getStringExtra("com.torlanix.welcomepageactivity.url"))) {
                            data = Uri.parse(intent.getStringExtra("com.torlanix.welcomepageactivity.url"))
                        }
                        if (data != null) {
                            // The open_uri event is logged only when the check passed and some URI
                            // was found; event code 4 goes with the full link text.
                            DeepLinkHandler.getInstance()
                            val googleTracker = GooglePlayServicesHelper.getInstance()
                            val link = data.toString()
                            googleTracker.logEvent(4, "open_uri", link)
                        }
                    }
                    return Unit
                }
                2 -> {
                    val progressBar = receiver as View
                    val isTopCategory = a as Boolean
                    // 0 and 8 are View.VISIBLE and View.GONE, so the bar shows only for top
                    // categories.
                    if (isTopCategory) {
                        val constant = 0
                        progressBar.setVisibility(constant)
                    } else {
                        val constant = 8
                        progressBar.setVisibility(constant)
                    }
                    return null
                }
                3 -> {
                    val fragment = receiver as SalePageListFragment
                    val subCategoryId = a as Int
                    // Requires the subcategory list to be loaded. The !! throws if the LiveData
                    // has no value yet, and get() throws NoSuchElementException when no entry
                    // matches the id.
                    val subcategoryList = fragment.subCategoryLiveData.getValue()!!
                    val category = subcategoryList.stream()
                        .filter(androidx.window.embedding.SubCategoryIdPredicate(subCategoryId))
                        .findFirst()
                        .get()
                    val categoryName = category.name
                    // The id is sent as text in the tracked item, and tracking runs before
                    // navigation.
                    val category1 = subCategoryId.toString()
                    val category3 = fragment.tracker
                    val module = fragment.getContext()!!.getString(R.string.fa_category_module)
                    val name = fragment.getContext()!!.getString(R.string.fa_sale_page_category)
                    category3.trackSelectItem(module, category1, categoryName, name, null, null)
                    // Opens the sale page list for the chosen subcategory, using the fragment's
                    // context.
                    RouteBuilder.build(AppContextHolder.instance, RouteBuilder.newOptions(), RouteBuilder.toSalePageList(subCategoryId))
                        .navigate(fragment.getContext(), null)
                    return null
                }
                4 -> {
                    val fragment = receiver as MemberLevelFragment
                    val memberCardIndexMap = a as Map<Int, String?>
                    // Finds the card whose Level equals the member's current level. Example: map
                    // {2: "Gold"} at level 2 sets "Gold", while a map without key 2 falls back to
                    // that card's Description.
                    val memberCardInfoList = fragment.memberCardData
                    val memberTier = fragment.memberTier
                    var shouldHideLevel = true
                    for (memberCardInfo in memberCardInfoList.MemberCardList) {
                        if (memberCardInfo.Level == memberTier.MemberCardLevel) {
                            shouldHideLevel = false
                            fragment.levelDescription = memberCardIndexMap[memberCardInfo.Level] ?: memberCardInfo.Description
                            break
                        }
                    }
                    // Without a matching card nothing else can be filled, so only the empty view
                    // is shown.
                    if (shouldHideLevel) {
                        fragment.contentLayout.setVisibility(8)
                        fragment.emptyView.setVisibility(0)
                        return Unit
                    }
                    val memberCardImageUrl = "https:" + memberTier.MemberCardImagePath
                    ImageLoader.getInstance(fragment.getContext()).load(memberCardImageUrl, fragment.memberCardImageView)
                    val updateTime = memberTier.DailySummary.UpdatedDate
                    val updateTimeText = fragment.getString(R.string.member_level_updatetime, updateTime)
                    fragment.updateTimeView.setText(updateTimeText)
                    fragment.memberCardNameView.setText(memberTier.MemberCardName)
                    val tradesSumTitle = fragment.getContext()!!.getString(R.string.member_level_trades_sum_title_v1)
                    fragment.tradesSumTitleView.setText(tradesSumTitle)
                    // isCompact must be set before toString, because toString produces the text
                    // that is displayed.
                    val tradesSumPrice = PriceFormatter.format(memberTier.DailySummary.TradesSum)
                    tradesSumPrice.isCompact = true
                    val tradesSumText = tradesSumPrice.toString()
                    fragment.tradesSumView.setText(tradesSumText)
                    val themeManager = ThemeManager.getInstance()
                    val tradesSumColor0 = fragment.getContext()
                    // The base color is resolved from resources first, then passed through the
                    // theme manager.
                    val tradesSumColor1 = ContextCompat.getColor(tradesSumColor0!!, R.color.cms_color_black_40)
                    val tradesSumColor = themeManager.resolveColor(tradesSumColor1)
                    fragment.tradesSumView.setTextColor(tradesSumColor)
                    val validDateLabel = fragment.limitDateView
                    val resId = R.string.member_level_limitdate
                    val formatArgs0 = arrayOfNulls<Any>(1)
                    val tradesEndDateTime0 = memberTier.TradesSumEndDateTime
                    // Stays empty when the tier has no end date, so the label is formatted with an
                    // empty string.
                    var tradesEndDateTime = ""
                    if (tradesEndDateTime0 != null) {
                        val tradesEndDate0 = DisplayDate(tradesEndDateTime0)
                        tradesEndDateTime = tradesEndDate0.toString()
                        // A display date of 9999/12/31 is shown as the brivanor_forever string
                        // instead.
                        if (tradesEndDateTime == "9999/12/31") {
                            tradesEndDateTime = ContextProvider.get().getString(R.string.brivanor_forever)
                        }
                    }
                    formatArgs0[0] = tradesEndDateTime
                    val validDate = fragment.getString(resId, *formatArgs0)
                    validDateLabel.setText(validDate)

                    // Non-permanent levels get a formatted expiry date and a renew rule. Permanent
                    // levels get the permanent label in both views.
                    if (!BrivaNorUtils.isPermanentLevel(memberTier, fragment.memberCardData)) {
                        val memberCardEndDateTime0 = memberTier.EndDateTime
                        val memberCardEndDateTime = memberCardEndDateTime0.timeLong

                        val displayFormat = DateUtils.getDatePattern()
                        // The zone id is GMT plus the tier's timezone text, e.g. +08:00 gives
                        // GMT+08:00. TimeZone.getTimeZone falls back to GMT for an id it cannot
                        // parse.
                        val timezoneSource0 = TimeZone.getTimeZone("GMT" + memberCardEndDateTime0.timezone)
                        val memberCardDATE = DateUtils.format(memberCardEndDateTime, displayFormat, timezoneSource0)

                        val expiryDate = fragment.getString(R.string.member_level_expirydate, memberCardDATE)
                        fragment.expiryDateView.setText(expiryDate)

                        // The renew amount is the first renew condition of a card at the current
                        // level, or zero if no such card has any conditions.
                        var renewValue = BigDecimal.ZERO
                        val cardList = memberCardInfoList.MemberCardList
                        for (memberCardInfo in cardList) {
                            if (memberCardInfo.Level != memberTier.MemberCardLevel) {
                                continue
                            }
                            val renewConditionList = memberCardInfo.RenewConditionList
                            if (renewConditionList != null && renewConditionList.size > 0) {
                                renewValue = memberCardInfo.RenewConditionList[0].Value
                                break
                            }
                        }

                        val renewPrice = PriceFormatter.format(renewValue)
                        renewPrice.isCompact = true
                        val renewRule = fragment.getString(R.string.member_level_renew_rule, memberCardDATE, renewPrice.toString())
                        fragment.renewRuleView.setText(renewRule)
                    } else {
                        val permanentLabel = fragment.getString(R.string.member_level_permanent)
                        val expiryDateText = fragment.getString(R.string.member_level_expirydate, permanentLabel)
                        fragment.expiryDateView.setText(expiryDateText)

                        fragment.renewRuleView.setText(R.string.member_level_permanent)
                    }

                    // The description button shows, with its click listener, only when the card
                    // setting's Description is non-empty.
                    if (!KindNormalizer.isEmpty(memberCardInfoList.MemberCardSetting.Description)) {
                        fragment.descriptionButton.setVisibility(0)
                        fragment.descriptionButton.setOnClickListener(DescriptionClickListener(fragment, memberTier))
                    } else {
                        fragment.descriptionButton.setVisibility(8)
                    }

                    // Defaults to showing the view. The first card at the current level with a
                    // non-null isSpecificItemLevel decides, hiding the view when that flag is
                    // true.
                    var needShowSpecificProductAction = true
                    for (memberCardInfo in memberCardInfoList.MemberCardList) {
                        if (memberCardInfo.Level != memberTier.MemberCardLevel) {
                            continue
                        }
                        val isSpecificItemLevel0 = memberCardInfo.isSpecificItemLevel
                        if (isSpecificItemLevel0 != null) {
                            needShowSpecificProductAction = !isSpecificItemLevel0
                            break
                        }
                    }
                    if (needShowSpecificProductAction) {
                        fragment.specificProductView.setVisibility(0)
                    } else {
                        fragment.specificProductView.setVisibility(8)
                    }
                    // The content is made visible only after every field above has been filled.
                    fragment.contentLayout.setVisibility(0)

                    // The highest Level across all cards. A member already at that level gets the
                    // highest level screen and no pager.
                    var lastLevel = 0
                    for (memberCardInfo in memberCardInfoList.MemberCardList) {
                        if (memberCardInfo.Level > lastLevel) {
                            lastLevel = memberCardInfo.Level
                        }
                    }
                    if (memberTier.MemberCardLevel == lastLevel) {
                        fragment.showHighestLevel()
                        return Unit
                    }
                    fragment.viewPager.setVisibility(0)
                    val pagerAdapter = fragment.pagerAdapter
                    val cardList = memberCardInfoList.MemberCardList
                    pagerAdapter.currentTier = memberTier

                    // first level in list order above the current one
                    val myLevel = memberTier.MemberCardLevel
                    // Example: levels in list order 1, 3, 2 with current level 1 give 3, and the
                    // loop below then skips level 2 because it is lower.
                    var upgradeableLevel = Int.MAX_VALUE
                    for (cardInfo in cardList) {
                        if (cardInfo.Level > myLevel) {
                            upgradeableLevel = cardInfo.Level
                            break
                        }
                    }

                    // Adds a page for each card at or above upgradeableLevel that is not hidden; a
                    // null isHiddenLevel counts as shown. Only the card equal to upgradeableLevel
                    // is flagged upgradeable.
                    for (cardInfo in cardList) {
                        if (cardInfo.Level < upgradeableLevel) continue
                        val isHidden0 = cardInfo.isHiddenLevel
                        var showTierPage = if (isHidden0 != null) {
                            if (isHidden0) {
                                false
                            } else {
                                true
                            }
                        } else {
                            true
                        }
                        if (showTierPage) {
                            // Same title rule as for the current level: the map entry first, then
                            // the card's Description.
                            var levelTitle = memberCardIndexMap[cardInfo.Level]
                            if (levelTitle == null) {
                                levelTitle = cardInfo.Description
                            }
                            val isUpgradeable = cardInfo.Level == upgradeableLevel
                            val fragmentTierPage = MemberLevelFragment.LevelItem(cardInfo, isUpgradeable, levelTitle)
                            pagerAdapter.items.add(fragmentTierPage)
                        }
                    }
                    // Pages are appended to pagerAdapter.items before notifying, and only then is
                    // the indicator bound to the pager.
                    pagerAdapter.notifyDataSetChanged()
                    fragment.pageIndicator.setViewPager(fragment.viewPager)
                    // If every candidate page was hidden, the adapter stays empty and the highest
                    // level screen is shown instead.
                    if (fragment.pagerAdapter.getCount() == 0) {
                        fragment.showHighestLevel()
                    }

                    return Unit
                }
                5 -> {
                    val holder = receiver as RetryViewHolder
                    val needRetry = a as View
                    // Any click argument triggers the holder's retry listener.
                    holder.retryListener.onRetry()
                    return Unit
                }
                else -> {
                    // Reached for kind 6 and any unknown code. The position is forwarded only when
                    // the hosting activity implements ProductPageCallback.
                    val fragment = receiver as ProductFirstScreenFragment
                    val position = a as Int
                    val activity = fragment.activity
                    if (activity is ProductPageCallback) {
                        activity.onPageSelected(position)
                    }
                    return Unit
                }
            }
    }
}
