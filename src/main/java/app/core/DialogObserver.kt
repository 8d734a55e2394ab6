/*
 * Turns events delivered to an androidx Observer into UI on the main activity. Each observer
 * instance has a fixed eventType, and that number picks the branch of onChanged that runs. The
 * payload must be the type that branch casts to, or the cast throws ClassCastException. Branches
 * open the wallet membership card and show alert dialogs for a closed shop, announcements and
 * forced logout. Others show a login prompt, the promotion fragment and the popup ad, ask for
 * notification and screenshot permissions, and report referral binding results. Several branches
 * write timestamps or shown flags to shared preferences before showing anything, so a dialog
 * counts as shown once it is triggered.
 */
package app.core

import alert.DialogHelper
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.Observer
import app.config.AppConfig
import app.cytero.ActivityHolder
import app.cytero.CyteRoDialogState
import app.cytero.CyteRoUtils
import app.cytero.ShopHomeDialogCallback
import app.ui.helpers.DialogCallback
import app.url.ApiUrls
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.base.screenshotdetect.ScreenshotRequestDialog
import com.torlanix.data.model.cytero.CyteRoShopCyteRo
import com.torlanix.data.model.cytero.CyteRoShopCyteRoList
import com.torlanix.data.model.referee.RefereeRegisterType
import com.torlanix.popupad.PopupAd
import com.torlanix.postnotification.PostNotificationDialog
import com.torlanix.postnotification.PostNotificationDialogMode
import com.torlanix.views.ShopHomeDialogFragment
import com.payments91app.sdk.wallet.WalletPage
import logout.ForceLogoutConfirmListener
import popup.PopupAdPreferences
import theme.ThemeManager
import wallet.WalletRoute

/**
 * Holds the activity every branch draws on and the event number that selects the branch. Values 0
 * to 8 have their own branches, and any other value, negative ones included, falls into the
 * referral binding branch.
 */
class DialogObserver(
    private val activity: MainActivity,
    private val eventType: Int,
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        // Each branch casts data to its own payload type, so an observer registered for one event
        // kind must only receive that kind's objects.
        when (eventType) {
            0 -> {
                // open the membership card page of the wallet
                val loginResponse = data as String?
                activity.walletLauncher?.let { launcher ->
                    loginResponse?.let {
                        // Runs only when both the activity's wallet launcher and the string
                        // payload are non-null, and otherwise does nothing. The silent-login
                        // setting is read fresh on each call.
                        launcher.launch(
                            WalletRoute.Page(it, WalletPage.MembershipCard),
                            true,
                            AppConfig.AppSettings.isSilentLogin(),
                        )
                    }
                }
            }

            // The payload carries no fields, so the cast only checks the event type.
            1 -> {
                // shop closed
                data as ShowShopClosedNotice

                val navigator = activity.navigator
                // The dialog is built on the navigator's activity rather than on the observer's
                // activity, and the same navigator goes to the confirm listener.
                val builder = AlertDialog.Builder(navigator.activity)
                builder.setPositiveButton(R.string.ok, ShopClosedConfirmListener(navigator))
                builder.setMessage(R.string.shop_closed)
                // The dialog is not cancelable, so it can only be left through the OK button
                // handled by ShopClosedConfirmListener.
                builder.setTitle(R.string.notice).setCancelable(false).show()
            }

            2 -> {
                // announcement
                data as ShowAnnouncement

                val code = data.code
                val message = data.message

                val alertDialogBuilder = AlertDialog.Builder(activity).setMessage(message)
                val dialogCallback = DialogCallback(activity)

                // Codes 101 and 103 fetch the app info first and let a subscriber finish the
                // prepared builder. Codes 105 and 201 show the dialog at once. Any other code
                // shows nothing.
                when {
                    code == 101 -> {
                        // The builder and callback are handed to ErrorDialogSubscriber unshown,
                        // and the subscription is registered with the activity through
                        // addDisposable.
                        activity.addDisposable(
                            activity
                                .apiRepository
                                .fetchAppInfo(AppConfig.AppSettings.getShopId())
                                .subscribeWith(
                                    ErrorDialogSubscriber(
                                        activity,
                                        alertDialogBuilder,
                                        dialogCallback,
                                    ),
                                ),
                        )
                    }
                    // Both the OK button and cancelling, for example with Back, go to listeners
                    // built on the activity, so every way out of this dialog reaches a handler.
                    code == 105 ->
                        alertDialogBuilder
                            .setPositiveButton(R.string.ok, CloseAppListener(activity))
                            .setOnCancelListener(CloseAppCancelListener(activity))
                            .setTitle(R.string.announcement_closeapp).show()
                    // Same flow as code 101, but the fetched app info goes to
                    // UpdateDialogSubscriber instead.
                    code == 103 ->
                        activity.addDisposable(
                            activity
                                .apiRepository
                                .fetchAppInfo(AppConfig.AppSettings.getShopId())
                                .subscribeWith(
                                    UpdateDialogSubscriber(
                                        activity,
                                        alertDialogBuilder,
                                        dialogCallback,
                                    ),
                                ),
                        )
                    // Plain announcement, and its OK button is handled by ProductCartQtyWrapper.
                    code == 201 ->
                        alertDialogBuilder
                            .setPositiveButton(R.string.ok, ProductCartQtyWrapper(activity))
                            .setTitle(R.string.announcement_announce).show()
                    else -> {}
                }
            }

            3 -> {
                // force logout
                data as ShowForceLogout

                val message = data.message

                activity.run {
                    // Uses the force-logout dialog's activity as the context when that dialog
                    // exists, otherwise this activity. The same forceLogoutDialog goes to the
                    // confirm listener, and the dialog cannot be cancelled.
                    AlertDialog.Builder(forceLogoutDialog?.activity ?: this)
                        .setMessage(message)
                        .setPositiveButton(
                            R.string.force_logout_confirm,
                            ForceLogoutConfirmListener(forceLogoutDialog),
                        )
                        .setCancelable(false)
                        .show()
                }
            }

            4 -> {
                // blur notify dialog
                data as ShowBlurNotifyDialog

                // The positive button goes to the login prompt listener, the negative one to the
                // shared CANCEL listener, and any dismissal to MainDismissListener.
                val recallListener = com.facebook.login.LoginPromptClickListener(activity)

                val promoterCancelListener = DialogClickListener.CANCEL

                val mainDismissListener = MainDismissListener(activity)
                val mainDialogBuilder2 =
                    androidx.appcompat.app.AlertDialog.Builder(activity).apply {
                        val mInflater = LayoutInflater.from(activity)
                        mInflater.inflate(R.layout.blur_notify_dialog_layout, null)
                        // The view is set from a fresh inflation of the blur notify layout with no
                        // parent.
                        setView(
                            LayoutInflater.from(activity)
                                .inflate(R.layout.blur_notify_dialog_layout, null),
                        )
                    }
                val mainDialog =
                    mainDialogBuilder2.setPositiveButton(
                        activity.getText(R.string.blur_notify_dialog_login_button),
                        recallListener,
                    )
                        .setNegativeButton(
                            activity.getText(R.string.blur_notify_dialog_cancel_button),
                            promoterCancelListener,
                        )
                        .setCancelable(false)
                        .setOnDismissListener(mainDismissListener)
                        .show()

                // Button colours are set only after show(), because AlertDialog creates its
                // buttons when shown and getButton returns null before that. The android.app
                // constants are the DialogInterface values, so they also work on the appcompat
                // dialog.
                mainDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    ThemeManager.getInstance()
                        .resolveColor(activity.resources.getColor(R.color.ui_default)),
                )

                mainDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                    ThemeManager.getInstance()
                        .resolveColor(activity.resources.getColor(R.color.ui_default)),
                )
            }

            5 -> {
                // shop cytero promotion
                data as CyteRoDialogState

                val cyteRoDialogActionHolder =
                    ActivityHolder(activity)
                // The trigger time is saved with a synchronous commit before the state is
                // examined. It is therefore recorded even when the else branch below returns
                // without showing a dialog.
                val currentTimeMillis = System.currentTimeMillis()
                val editor = cyteRoDialogActionHolder.presenter.preferences.edit()
                editor.putLong(
                    "com.ecouponshare.last.trigger",
                    currentTimeMillis,
                )
                editor.commit()

                // These are declared without values, so Kotlin requires every branch that does not
                // return to assign each of them. couponId stays -1 when no coupon is found.
                val title: CharSequence
                val bigTittle: String
                val subTittle: String
                val positiveText: String
                val dialog: ShopHomeDialogFragment
                val imageResource: Int?
                var couponId = -1L

                // Each handled state writes its own shown flag or coupon data, then fills the
                // texts. An unhandled state leaves onChanged entirely.
                when (data) {
                    is CyteRoDialogState.Dismissed -> {
                        // Marks the v2 first-download dialog as shown before it is displayed. This
                        // state has no small title and no coupon id.
                        cyteRoDialogActionHolder
                            .presenter
                            .preferences
                            .edit()
                            .run {
                                putBoolean(
                                    "com.cytero.is.firstdownload.v2.dialog.showed",
                                    true,
                                )
                                commit()
                            }
                        bigTittle =
                            cyteRoDialogActionHolder.activity.getString(
                                R.string.shop_home_cytero_first_download_v2_dialog,
                            )
                        title = ""
                        subTittle =
                            cyteRoDialogActionHolder.activity.getString(
                                R.string.shop_home_cytero_first_download_dialog_sub_title_v2,
                            )
                        positiveText =
                            cyteRoDialogActionHolder.activity.getString(
                                R.string.shop_home_cytero_first_download_v2_dialog_login,
                            )
                        imageResource = DrawableIds.info_gift
                    }

                    is CyteRoDialogState.FirstDownloadV1CyteRo -> {
                        // Marks the v1 first-download dialog as shown. couponId is taken from the
                        // detail's Id only when a detail exists.
                        cyteRoDialogActionHolder
                            .presenter
                            .preferences
                            .edit()
                            .run {
                                putBoolean(
                                    "com.cytero.is.firstdownload.dialog.showed",
                                    true,
                                )
                                commit()
                            }
                        val detail = data.detail
                        if (detail != null) {
                            couponId = detail.Id
                        }

                        // With couponNumber 3, the big title is the multi-coupon string formatted
                        // with "3". With 1 or fewer and a detail present, it is that detail's
                        // discount label. Otherwise it is empty.
                        bigTittle = data.couponNumber.let { couponNumber ->
                            when {
                                couponNumber > 1 -> {
                                    cyteRoDialogActionHolder.activity.getString(
                                        R.string.shop_home_cytero_first_download_dialog_big_title_ecoupons,
                                        couponNumber.toString(),
                                    )
                                }
                                detail != null -> {
                                    CyteRoUtils.getDiscountLabel(
                                        cyteRoDialogActionHolder.activity,
                                        detail,
                                    )
                                }
                                else -> {
                                    ""
                                }
                            }
                        }

                        title =
                            cyteRoDialogActionHolder.activity.getString(
                                R.string.shop_home_cytero_first_download_dialog_title_v3_coupon,
                            )
                        subTittle =
                            cyteRoDialogActionHolder.activity.getString(
                                R.string.shop_home_cytero_first_download_dialog_sub_title_v2,
                            )
                        positiveText =
                            cyteRoDialogActionHolder.activity.getString(
                                R.string.shop_home_dialog_right_btn,
                            )
                        imageResource = DrawableIds.info_gift
                    }

                    is CyteRoDialogState.FirstDownloadV1Coupon -> {
                        // Marks the coupon first-download dialog as shown. couponId comes from
                        // couponDetail.couponId only when couponDetail is non-null.
                        cyteRoDialogActionHolder
                            .presenter.preferences
                            .edit()
                            .run {
                                putBoolean(
                                    "com.coupon.is.firstdownload.dialog.showed",
                                    true,
                                )
                                commit()
                            }
                        bigTittle =
                            cyteRoDialogActionHolder.activity.getString(
                                R.string.shop_home_cytero_first_download_dialog_big_title_coupon,
                            )
                        title =
                            cyteRoDialogActionHolder.activity.getString(
                                R.string.shop_home_cytero_first_download_dialog_title_v3_coupon,
                            )
                        subTittle =
                            cyteRoDialogActionHolder.activity.getString(
                                R.string.shop_home_cytero_first_download_dialog_sub_title_v2,
                            )
                        positiveText =
                            cyteRoDialogActionHolder.activity.getString(
                                R.string.shop_home_dialog_right_btn,
                            )
                        data.couponDetail?.let {
                            couponId = it.couponId
                        }
                        imageResource = DrawableIds.info_gift
                    }

                    is CyteRoDialogState.CyteRoDrawOut -> {
                        val detail = data.detail
                        if (detail != null) {
                            // Starts from the coupon list held by the presenter. If there is none,
                            // it builds one with a single group holding an empty list, so index 0
                            // exists for the append below.
                            var cyteRoShopCyteRoList = cyteRoDialogActionHolder
                                .presenter
                                .couponList

                            if (cyteRoShopCyteRoList == null) {
                                cyteRoShopCyteRoList =
                                    CyteRoShopCyteRoList()
                                val list =
                                    ArrayList<CyteRoShopCyteRo>()
                                val cyteRoShopCyteRo = CyteRoShopCyteRo()
                                cyteRoShopCyteRo.CyteRoList = ArrayList()
                                list.add(cyteRoShopCyteRo)
                                cyteRoShopCyteRoList.ShopCyteRoList = list
                            }

                            // Appends the drawn coupon to the first group's list. If a null
                            // appears anywhere in the chain, the add is skipped without error.
                            cyteRoShopCyteRoList
                                .ShopCyteRoList?.get(0)?.CyteRoList?.add(detail)

                            val editor =
                                cyteRoDialogActionHolder
                                    .presenter.preferences.edit()
                            // Serialises the whole list with gson and overwrites the stored
                            // promotion JSON. The write is committed synchronously.
                            editor.putString(
                                "com.ecouponshare.promotion",
                                ApiUrls.gson.toJson(cyteRoShopCyteRoList),
                            )
                            editor.commit()

                            bigTittle =
                                CyteRoUtils.getDiscountLabel(
                                    cyteRoDialogActionHolder.activity,
                                    detail,
                                )
                            title =
                                cyteRoDialogActionHolder.activity.getString(
                                    R.string.shop_home_cytero_draw_out_dialog_title,
                                )
                            subTittle =
                                cyteRoDialogActionHolder.activity.getString(
                                    R.string.shop_home_cytero_draw_out_dialog_sub_title,
                                )
                            positiveText =
                                cyteRoDialogActionHolder.activity.getString(
                                    R.string.shop_home_dialog_right_btn_draw_out,
                                )
                            couponId = detail.Id
                            imageResource = DrawableIds.info_reward
                        } else {
                            bigTittle = ""
                            title = ""
                            subTittle = ""
                            positiveText = ""
                            imageResource = null
                        }
                    }

                    else -> return
                }

                // Texts travel to the fragment as arguments under these string keys. The image key
                // is added only when an image resource was chosen.
                dialog = ShopHomeDialogFragment()
                val bundle = Bundle()
                bundle.putString("ShopHomeDialogFragment.BigTittle", bigTittle)
                bundle.putCharSequence("ShopHomeDialogFragment.Tittle", title)
                bundle.putString("ShopHomeDialogFragment.SubTittle", subTittle)
                bundle.putString("ShopHomeDialogFragment.PositiveText", positiveText)
                if (imageResource != null) {
                    bundle.putInt("ShopHomeDialogFragment.IMAGE", imageResource)
                }
                dialog.arguments = bundle
                // The callback gets the original state, the holder and couponId, which is -1 when
                // no coupon was found.
                dialog.setDialogCallback(
                    ShopHomeDialogCallback(
                        data,
                        cyteRoDialogActionHolder,
                        couponId,
                    ),
                )

                val supportFragmentManager =
                    cyteRoDialogActionHolder.activity.supportFragmentManager
                // Shown on the holder's activity's fragment manager with the tag "ShopHomeDialog".
                dialog.show(supportFragmentManager, "ShopHomeDialog")
            }

            6 -> {
                // popup ad
                data as ShowAd

                val popupAdPreferences = PopupAdPreferences.getInstance(activity)
                val pair = data.popupAdWrapper
                pair.run {
                    // Saves the ad id and last show time before the ad appears. showCount then
                    // drops by one per show, for example 3 to 2, with no lower bound checked here.
                    popupAdPreferences.popupAdId = adId
                }
                popupAdPreferences.preferences.edit()
                    .putLong("com.torlanix.shareprefs.popup.ad.last.show.time", System.currentTimeMillis())
                    .commit()
                popupAdPreferences.showCount = popupAdPreferences.showCount - 1

                val popupAd = PopupAd()
                val arg = Bundle()
                arg.putParcelable("arg_popup_ad_data", data.popupAdWrapper)
                popupAd.arguments = arg
                // The fragment is kept on the activity as well as shown, with an empty tag.
                activity.popupAd = popupAd
                popupAd.show(activity.supportFragmentManager, "")
            }

            7 -> {
                // post notification permission
                data as ShowPostNotificationPermission

                data.run {
                    // The activity flag makes the request run at most once while that flag stays
                    // false. The preference is written with apply(), which saves asynchronously,
                    // unlike the commits above.
                    if (!activity.notificationPermissionRequested) {
                        activity.notificationPermissionRequested = true
                        val editor = activity.preferences.edit()
                        editor.putBoolean(
                            "com.torlanix.reuqest.post.notification.permission",
                            true,
                        )
                        editor.apply()

                        // The dialog appears only on Android 13 (API 33) and later, where posting
                        // notifications needs a runtime permission. On older versions the flag and
                        // preference are still set, but nothing is shown.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            val fragment = PostNotificationDialog()
                            fragment.setCancelable(false)
                            fragment.setType(PostNotificationDialogMode.REQUEST)
                            fragment.setListener(DeferredAction(activity))
                            fragment.show(
                                activity.supportFragmentManager,
                                "postNotificationDialog",
                            )
                        }
                    }
                }
            }

            8 -> {
                // screenshot detect
                data as ShowScreenshotPermission

                data.run {
                    // Same once-only guard as the notification branch, using pendingFlag. There is
                    // no API level check, so the dialog shows on every version.
                    if (!activity.pendingFlag) {
                        activity.pendingFlag = true
                        val editor = activity.preferences.edit()
                        editor.putBoolean(
                            "com.torlanix.reuqest.screenshot.detect.permission",
                            true,
                        )
                        editor.apply()
                        val dialog = ScreenshotRequestDialog()
                        dialog.setCancelable(false)
                        dialog.setListener(ScreenshotRequestListener(activity))
                        dialog.show(activity.supportFragmentManager, "screenshotRequestDialog")
                    }
                }
            }

            else -> {
                // employee referral code binding result
                data as ShowEmployeeReferralCodeBindingPopup

                val refereeStatus = data.refereeInsertWrapper

                refereeStatus.run {
                    // A successful binding shows a long toast, with separate wording for a new
                    // member and for any other register type.
                    if (isSuccess) {
                        if (registerType == RefereeRegisterType.New) {
                            Toast.makeText(
                                activity,
                                activity.getString(
                                    R.string.employee_referral_code_binding_success_new_member,
                                ),
                                Toast.LENGTH_LONG,
                            ).show()
                        } else {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.referee_binding_succeed_title),
                                Toast.LENGTH_LONG,
                            ).show()
                        }
                    } else {
                        // A failed binding shows a message dialog formatted with the already-bound
                        // member's name and code.
                        DialogHelper.showMessageDialog(
                            activity,
                            activity.getString(
                                R.string.employee_referral_code_member_already_bounded,
                                memberName,
                                memberCode,
                            ),
                            null,
                        )
                    }
                }
            }
        }
    }
}
