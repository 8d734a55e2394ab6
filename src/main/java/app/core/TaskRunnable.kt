/*
 * Packs seventeen small UI tasks into one Runnable: each public constructor pairs its argument
 * with a fixed id, and run switches on that id, casts data back with as and does the task. Id 0
 * routes the welcome screen: it ranks the incoming link, hands the link to a DeepLinkHandler and
 * logs an app-open event, then starts the main intent plus at most one extra intent and finishes
 * the welcome activity. The other ids make short view changes. The primary constructor is private,
 * so id and data stay matched.
 */
package app.core

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import bj.DescriptionFragment
import c3.LoginComponent
import com.torlanix.WelcomePageActivity
import com.torlanix.base.utils.PendingRedirectStore
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.NotifyMessage
import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.shoppingcart.v2.debug.ShoppingCartDebugFragment
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.px.service.ServiceDropDownView
import com.torlanix.reward.RewardPointTabFragment
import com.payments91app.sdk.wallet.WalletFragment
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar
import dp.VideoWebView
import java.lang.ref.WeakReference
import kh.BundleArgs
import app.device.CookieUtils
import app.ui.observers.ExpandableSectionView
import mg.TextOutputView
import no.WalletHost
import pl.WalletUnavailableListener
import notifytarget.NotifyTargetType
import app.welcome.DeepLinkHandler
import app.welcome.DeepLinkHandler.LinkType
import app.welcome.MainActivityIntentBuilder
import t5.CouponTransferHost
import v2.LoginUtils
import alert.DialogHelper
import servicedropdown.ServiceDropDownOpenListener
import analytics.AnalyticsTracker

/**
 * Runs one posted task, chosen by [id], on [data].
 */
class TaskRunnable private constructor(val id: Int, val data: Any) : Runnable {

    /**
     * Ids do not follow constructor order; 16, the YouTubePlayerSeekBar id, has no branch of its
     * own and reaches run's else.
     */
    constructor(descriptionFragment: DescriptionFragment) : this(9, descriptionFragment)

    constructor(welcomePageActivity: WelcomePageActivity) : this(0, welcomePageActivity)

    constructor(nyBottomSheetDialogFragment: NyBottomSheetDialogFragment) : this(1, nyBottomSheetDialogFragment)

    constructor(callback: MemberBindingFragment.ViewCallback) : this(4, callback)

    constructor(memberBindingFragment: MemberBindingFragment) : this(3, memberBindingFragment)

    constructor(photoEditActivity: PhotoEditActivity) : this(5, photoEditActivity)

    constructor(promoteDetailFragment: PromoteDetailFragment) : this(6, promoteDetailFragment)

    constructor(shoppingCartDebugFragment: ShoppingCartDebugFragment) : this(7, shoppingCartDebugFragment)

    constructor(serviceDropDownView: ServiceDropDownView) : this(11, serviceDropDownView)

    constructor(rewardPointTabFragment: RewardPointTabFragment) : this(12, rewardPointTabFragment)

    constructor(walletFragment: WalletFragment) : this(14, walletFragment)

    constructor(youTubePlayerSeekBar: YouTubePlayerSeekBar) : this(16, youTubePlayerSeekBar)

    constructor(videoWebView: VideoWebView) : this(15, videoWebView)

    constructor(expandableSectionView: ExpandableSectionView) : this(10, expandableSectionView)

    constructor(textOutputView: TextOutputView) : this(8, textOutputView)

    constructor(walletHost: WalletHost) : this(13, walletHost)

    constructor(couponTransferHost: CouponTransferHost) : this(2, couponTransferHost)

    override fun run() {
        when (id) {
            0 -> {
                val welcomePageActivity = data as WelcomePageActivity
                val deepLinkHandler = DeepLinkHandler(welcomePageActivity, welcomePageActivity.linkInfo.redirectUrl, welcomePageActivity.linkInfo.dynamicLinkUri?.toString(), welcomePageActivity.linkInfo.appsLinkUrl)
                // The first true test wins, so a required login outranks every link, and a
                // redirect.activity extra outranks a set redirectUrl. Example: login not required,
                // no such extra, redirectUrl null and dynamicLinkUrl set gives FacebookAppLink.
                val linkType = when {
                    LoginUtils.isLoginRequired() -> LinkType.ShouldLogin
                    deepLinkHandler.activity.intent?.extras?.containsKey("com.torlanix.redirect.activity") == true -> LinkType.Redirect
                    deepLinkHandler.redirectUrl != null -> LinkType.DynamicLink
                    deepLinkHandler.dynamicLinkUrl != null -> LinkType.FacebookAppLink
                    deepLinkHandler.appsLinkUrl != null -> LinkType.AppsLink
                    else -> LinkType.Other
                }
                // This first pass only hands the chosen URL to the handler; ShouldLogin falls to
                // the empty else here and is dealt with in the intent choice below.
                when (linkType) {
                    LinkType.Redirect -> {
                        // A Redirect may carry a NotifyMessage; without one, only the redirectUrl
                        // step below runs.
                        deepLinkHandler.activity.intent?.let { intent ->
                            intent.extras?.getParcelable<NotifyMessage>("com.torlanix.gcm.notify.message")?.let { message ->
                                AnalyticsTracker.getInstance().apply {
                                    val builder = Uri.Builder()
                                    // Entries with null values are skipped, and an entry whose
                                    // append throws is dropped without stopping the rest.
                                    message.Cbd?.forEach { param ->
                                        param.value?.run {
                                            try {
                                                builder.appendQueryParameter(param.key, Uri.encode(this))
                                            } catch (e: Exception) {
                                                // a value that cannot be added is skipped
                                            }
                                        }
                                    }
                                    // The campaign query is set only when at least one entry made
                                    // it in, so a message with no usable Cbd leaves the tracker as
                                    // it was.
                                    builder.build().query?.takeIf { it.isNotEmpty() }?.run {
                                        campaignTracker?.setCampaignQuery(this)
                                    }
                                }
                                AnalyticsTracker.getInstance().trackNotificationOpen(message.Title, message.Content, "push", message.TargetTypeCode, message.Cbd)
                                // Only a FullUrl target opens CustomField1 here; every other
                                // target type does nothing at this point.
                                when (NotifyTargetType.from(message.TargetType)) {
                                    NotifyTargetType.FullUrl -> deepLinkHandler.handleUri(message.CustomField1)
                                    else -> {
                                    }
                                }
                            }
                        }
                        // This runs even after a message was handled, so one Redirect can call
                        // handleUri twice.
                        deepLinkHandler.redirectUrl?.let { uri ->
                            deepLinkHandler.handleUri(uri)
                        }
                    }
                    // Each remaining type hands over the URL its test checked, which was non-null
                    // when the type was chosen; Other reads the welcomepage url extra instead.
                    LinkType.DynamicLink -> deepLinkHandler.redirectUrl?.let { uri ->
                        deepLinkHandler.handleUri(uri)
                    }
                    LinkType.FacebookAppLink -> deepLinkHandler.dynamicLinkUrl?.let { uri ->
                        deepLinkHandler.handleUri(uri)
                    }
                    LinkType.AppsLink -> deepLinkHandler.appsLinkUrl?.let { uri ->
                        deepLinkHandler.handleUri(uri)
                    }
                    LinkType.Other -> deepLinkHandler.activity.intent.extras?.getString("com.torlanix.welcomepageactivity.url")?.let { uri ->
                        deepLinkHandler.handleUri(uri)
                    }
                    else -> {
                    }
                }
                // The event name is fa_first_open before the first recorded launch and fa_app_open
                // after it; both calls also pass whether notifications are enabled.
                if (!CookieUtils.hasLaunchedBefore(deepLinkHandler.activity)) {
                    AnalyticsTracker.getInstance().trackAppOpen(deepLinkHandler.activity.getString(com.torlanix.R.string.fa_first_open), NotificationManagerCompat.from(deepLinkHandler.activity).areNotificationsEnabled())
                } else {
                    AnalyticsTracker.getInstance().trackAppOpen(deepLinkHandler.activity.getString(com.torlanix.R.string.fa_app_open), NotificationManagerCompat.from(deepLinkHandler.activity).areNotificationsEnabled())
                }
                val intentBuilder = MainActivityIntentBuilder(WeakReference(deepLinkHandler.activity))
                // The value is always the Boolean true, so only the Boolean arm runs.
                val fromWelcomePage: Any = true
                when (fromWelcomePage) {
                    is String -> intentBuilder.createIntent()?.putExtra("com.torlanix.welcomepageactivity.from.welcomepage", fromWelcomePage)
                    is Int -> intentBuilder.createIntent()?.putExtra("com.torlanix.welcomepageactivity.from.welcomepage", fromWelcomePage)
                    is Boolean -> intentBuilder.createIntent()?.putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)
                    else -> throw IllegalArgumentException("")
                }
                // Chooses an optional second intent to start on top of the builder's intent; null
                // means only the builder's intent starts, with whatever extras or data the
                // branches below gave it.
                val intent: Intent? = when (linkType) {
                    LinkType.ShouldLogin -> {
                        // The redirectUrl is saved to PendingRedirectStore only when non-null, and
                        // it also goes into the bundle under redirectUrl; the other five keys get
                        // null.
                        val loginIntent = Intent(deepLinkHandler.activity, LoginComponent.getLoginApplication().loginManager.loginMainClass)
                        deepLinkHandler.redirectUrl?.let { url ->
                            PendingRedirectStore(deepLinkHandler.activity).save(url)
                        }
                        val redirectUrl = deepLinkHandler.redirectUrl
                        val bundle = Bundle()
                        BundleArgs.put(RouteMeta::class.java, bundle, null, "afterfDestination")
                        BundleArgs.put(String::class.java, bundle, null, "realFragmentName")
                        BundleArgs.put(String::class.java, bundle, null, "realScheme")
                        BundleArgs.put(Bundle::class.java, bundle, null, "realArguments")
                        BundleArgs.put(String::class.java, bundle, null, "authToken")
                        BundleArgs.put(String::class.java, bundle, redirectUrl, "redirectUrl")
                        loginIntent.putExtras(bundle)
                        loginIntent
                    }
                    LinkType.Redirect -> {
                        // With the hasparent extra, a second intent is built for the class stored
                        // under redirect.activity and given every extra of the incoming intent;
                        // that value must be a Class or the cast throws. Without the extra, the
                        // extras go onto the builder and no second intent is started.
                        if (deepLinkHandler.activity.intent?.extras?.containsKey("com.torlanix.redirect.hasparent") == true) {
                            val redirectIntent = Intent(deepLinkHandler.activity, deepLinkHandler.activity.intent.extras?.get("com.torlanix.redirect.activity") as Class<*>)
                            redirectIntent.putExtras(deepLinkHandler.activity.intent)
                            redirectIntent
                        } else {
                            intentBuilder.putExtras(deepLinkHandler.activity.intent.extras)
                            null
                        }
                    }
                    LinkType.DynamicLink -> {
                        val bundle = Bundle()
                        // DynamicLink and AppsLink each mark their origin with a Boolean extra
                        // before setting the link as data; FacebookAppLink sets only the data.
                        bundle.putBoolean("com.torlanix.welcomepageactivity.from.fdl", true)
                        intentBuilder.putExtras(bundle)
                        intentBuilder.setData(Uri.parse(deepLinkHandler.redirectUrl))
                        intentBuilder.createIntent()?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        null
                    }
                    LinkType.FacebookAppLink -> {
                        intentBuilder.setData(Uri.parse(deepLinkHandler.dynamicLinkUrl))
                        null
                    }
                    LinkType.AppsLink -> {
                        val bundle = Bundle()
                        bundle.putBoolean("com.torlanix.welcomepageactivity.from.appslink", true)
                        intentBuilder.putExtras(bundle)
                        intentBuilder.setData(Uri.parse(deepLinkHandler.appsLinkUrl))
                        null
                    }
                    LinkType.Other -> {
                        // The incoming extras are copied whole, and the welcomepage url extra,
                        // when present, also becomes the data.
                        intentBuilder.putExtras(deepLinkHandler.activity.intent.extras)
                        deepLinkHandler.activity.intent?.extras?.getString("com.torlanix.welcomepageactivity.url")?.let { url ->
                            intentBuilder.setData(Uri.parse(url))
                        }
                        null
                    }
                    else -> null
                }
                // listOfNotNull drops a null second intent, leaving one or two intents, and
                // startActivities puts the last one on top. Example: Redirect with hasparent
                // starts the main intent, then the redirect activity, which the user sees first.
                val intents = arrayOf(intent)
                // Nothing starts if the builder's weak activity reference has been cleared.
                intentBuilder.activity?.let { activity ->
                    activity.startActivities(listOfNotNull(intentBuilder.createIntent(), *intents).toTypedArray())
                }
                // The welcome activity finishes whether or not anything was started.
                with(deepLinkHandler.activity) { finish() }
            }
            1 -> {
                val nyBottomSheetDialogFragment = data as NyBottomSheetDialogFragment
                nyBottomSheetDialogFragment.dialog?.show()
            }
            2 -> {
                val couponTransferHost = data as CouponTransferHost
                CouponTransferHost.runPending(couponTransferHost)
            }
            3 -> {
                val memberBindingFragment = data as MemberBindingFragment
                memberBindingFragment.openCardLayout.visibility = View.GONE
            }
            4 -> {
                val callback = data as MemberBindingFragment.ViewCallback
                // Id 4 reaches the same layout as id 3, through the callback's fragment.
                callback.fragment.openCardLayout.visibility = View.GONE
            }
            5 -> {
                val photoEditActivity = data as PhotoEditActivity
                val mMagnifyOverlay = photoEditActivity.binding.overlay
                // Width and height are read when the task runs, so posting it after layout gives
                // the overlay's real size; before layout both are 0.
                var width = mMagnifyOverlay.width
                var height = mMagnifyOverlay.height
                val mImageView = photoEditActivity.binding.photo

                // The overlay takes the photo view as its target and its own size as the target
                // size, then invalidate makes it redraw.
                mMagnifyOverlay.targetImage = mImageView
                mMagnifyOverlay.targetWidth = width.toFloat()
                mMagnifyOverlay.targetHeight = height.toFloat()
                mMagnifyOverlay.invalidate()
            }
            6 -> {
                val promoteDetailFragment = data as PromoteDetailFragment
                promoteDetailFragment.viewModel.detailHandler?.refresh()
            }
            7 -> {
                val shoppingCartDebugFragment = data as ShoppingCartDebugFragment
                // Without a dialog the branch does nothing; with one, the dialog is made visible
                // before its behavior state is set.
                shoppingCartDebugFragment.dialog?.let { bottomSheet ->
                    bottomSheet.setVisibility(View.VISIBLE)
                    bottomSheet.behavior.setState(4)
                }
            }
            8 -> {
                val textOutputView = data as TextOutputView
                TextOutputView.update(textOutputView)
            }
            9 -> {
                val descriptionFragment = data as DescriptionFragment
                val layout = descriptionFragment.descriptionView().layout
                // The ellipsis count of the last line decides the button: above 0 means the text
                // was cut, so the button shows. Example: 5 lines with 12 characters ellipsized on
                // line index 4 gives VISIBLE; a null layout counts as 0 and hides the button.
                if ((layout?.getEllipsisCount(descriptionFragment.descriptionView().lineCount - 1) ?: 0) <= 0) {
                    descriptionFragment.moreButton().visibility = View.GONE
                } else {
                    descriptionFragment.moreButton().visibility = View.VISIBLE
                }
            }
            10 -> {
                val expandableSectionView = data as ExpandableSectionView
                expandableSectionView.listener.onChanged(expandableSectionView.state.current())
            }
            11 -> {
                val serviceDropDownView = data as ServiceDropDownView
                val mSubMenuContainerMeasuredHeight = serviceDropDownView.binding.dropDownList.measuredHeight
                // A list at rest at 0 is first moved up by its measured height so that it slides
                // down into place; a list already offset starts from where it is. Example:
                // measured height 300 gives a slide from -300 to 0.
                if (serviceDropDownView.binding.dropDownList.translationY == 0f) {
                    serviceDropDownView.binding.dropDownList.translationY = -mSubMenuContainerMeasuredHeight.toFloat()
                }
                // Over 250 ms the arrow turns to 180 degrees, the list moves to 0 and the overlay
                // fades to full alpha, all together; ServiceDropDownOpenListener receives the
                // animation events.
                AnimatorSet().let {
                    it.duration = 250
                    val row1Animator = ObjectAnimator.ofFloat(serviceDropDownView.actionBar.arrowIcon, View.ROTATION, 180f)
                    val row2Animator = ObjectAnimator.ofFloat(serviceDropDownView.binding.dropDownList, View.TRANSLATION_Y, 0f)
                    val mRow2Animator = ObjectAnimator.ofFloat(serviceDropDownView.binding.overlay, View.ALPHA, 1f)
                    it.playTogether(row1Animator, row2Animator, mRow2Animator)
                    it.addListener(ServiceDropDownOpenListener(serviceDropDownView))
                    it
                }.let {
                    it.start()
                }
            }
            12 -> {
                val rewardPointTabFragment = data as RewardPointTabFragment
                // A missing view pager selects page 0; then every child fragment that is a Page
                // gets both reward datums, and either datum may be null.
                rewardPointTabFragment.onPageSelected(rewardPointTabFragment.viewPager?.currentItem ?: 0)
                for (fragment in rewardPointTabFragment.childFragmentManager.fragments) {
                    (fragment as? RewardPointTabFragment.Page)?.let { page ->
                        page.setRewardPoint(rewardPointTabFragment.memberRewardPointRoot?.datum, rewardPointTabFragment.rewardPointDetailRoot?.datum)
                    }
                }
            }
            13 -> {
                val walletHost = data as WalletHost
                val mContext = walletHost.context
                // The alert text comes from wallet_current_unavailable, and the alert's listener
                // wraps the host.
                DialogHelper.showAlert(mContext, mContext.getString(com.torlanix.R.string.wallet_current_unavailable), WalletUnavailableListener(walletHost))
            }
            14 -> {
                val walletFragment = data as WalletFragment
                // The fragment's own callback is disabled before dispatching, so onBackPressed
                // skips it and reaches the next enabled callback or the activity's default back
                // handling; left enabled, the press would come back to this fragment.
                walletFragment.onBackPressedCallback?.let { iCallable -> iCallable.isEnabled = false }
                walletFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            15 -> {
                val videoWebView = data as VideoWebView
                // The javascript: URL runs pauseVideo in the loaded page, so the page itself must
                // define that function.
                videoWebView.loadUrl("javascript:pauseVideo()")
            }
            else -> {
                // Id 16 and any id without its own branch land here, so data must be a
                // YouTubePlayerSeekBar.
                val youTubePlayerSeekBar = data as YouTubePlayerSeekBar
                youTubePlayerSeekBar.videoDurationTextView.text = ""
            }
        }
    }
}
