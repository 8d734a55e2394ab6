package com.torlanix

import android.content.Context
import android.os.Build
import android.os.Looper
import app.core.ShowAd
import app.core.ShowAnnouncement
import app.core.ShowBlurNotifyDialog
import app.core.ShowEmployeeReferralCodeBindingPopup
import app.core.ShowForceLogout
import app.core.ShowPostNotificationPermission
import app.core.ShowScreenshotPermission
import app.core.ShowShopClosedNotice
import app.cytero.CyteRoDialogState
import app.observers.LiveDataSource
import com.torlanix.popupad.PopupAdWrapper
import main.MainUiState
import popup.PopupAdPreferences
import referee.RefereeInsertWrapper

/**
 * The main screen's start-up state: which start-up checks are done, and the dialogs waiting to be
 * shown. Once every check is done the dialogs are shown one at a time, in the order of [Event];
 * the next one comes when the one on screen is closed ([dialogClosed]).
 *
 * Each event LiveData carries what app.core.DialogObserver's branch of the same number shows (the
 * number MainActivity observes it under).
 */
class ViewModelHolder {

    /** A dialog the main screen wants to show. They are shown in the order declared here. */
    sealed class Event(val order: Int) {
        /** The shop has switched the app off. */
        data object AppDisable : Event(1)

        /** A start-up announcement (update, close app, notice). */
        data class Announcement(val announcement: ShowAnnouncement) : Event(2)

        /** This version has to log the member out. */
        data class ForceLogout(val message: String) : Event(3)

        /** The shop requires logging in. */
        data object ForceLogin : Event(4)

        /** The first-download / draw-out coupon dialog. */
        data class Coupon(val state: CyteRoDialogState) : Event(5)

        /** The shop's popup ad. */
        data class PopupAd(val popupAdWrapper: PopupAdWrapper) : Event(6)

        /** Ask for the notification permission. */
        data object NotificationPermission : Event(7)

        /** Ask for the screenshot-detect permission. */
        data object ScreenshotPermission : Event(8)

        /** The result of binding the stored employee referral code. */
        data class EmployeeReferral(val refereeInsertWrapper: RefereeInsertWrapper) : Event(9)
    }

    companion object {
        /** The message of the forced logout found at start-up. */
        var forceLogoutMessage: String? = null
    }

    val dialogEvent = lazy { LiveDataSource<ShowShopClosedNotice>() }
    val loginEvent = lazy { LiveDataSource<ShowAnnouncement>() }
    val announcementEvent = lazy { LiveDataSource<ShowForceLogout>() }
    val forceLogoutEvent = lazy { LiveDataSource<ShowBlurNotifyDialog>() }
    val updateEvent = lazy { LiveDataSource<CyteRoDialogState>() }
    val notificationEvent = lazy { LiveDataSource<ShowAd>() }
    val couponShareEvent = lazy { LiveDataSource<ShowPostNotificationPermission>() }
    val popupAdEvent = lazy { LiveDataSource<ShowScreenshotPermission>() }
    val vipEvent = lazy { LiveDataSource<ShowEmployeeReferralCodeBindingPopup>() }
    val stateEvent = lazy { LiveDataSource(MainUiState()) }

    var appStatusChecked = false
    var loginChecked = false
    var homeTagChecked = false
    var couponChecked = false
    var popupChecked = false
    var vipChecked = false
    var referralChecked = false
    var announcementChecked = false
    var resumeChecked = false

    /** A dialog of the queue is on screen. */
    @JvmField
    var showing = false

    /** The coupon check is done (another name for [couponChecked]). */
    var couponReady: Boolean
        get() = couponChecked
        set(value) {
            couponChecked = value
        }

    private val events = ArrayList<Event>()
    private val types = ArrayList<MainDialogState.DialogType>()

    /** True when every start-up check is done. */
    fun allChecked(): Boolean =
        appStatusChecked && loginChecked && homeTagChecked && couponChecked && popupChecked &&
            vipChecked && referralChecked && announcementChecked && resumeChecked

    /** Queues a dialog; one already waiting is not queued twice. */
    fun addEvent(event: Event) {
        if (event !in events) {
            events.add(event)
        }
    }

    /** Queues a dialog by type; its data is read when [showNext] runs. */
    fun enqueue(type: MainDialogState.DialogType) {
        if (type !in types) {
            types.add(type)
        }
    }

    /** Moves the dialogs queued by type into the queue and shows the next one when due. */
    fun showNext() {
        for (type in types) {
            when (type) {
                MainDialogState.DialogType.Coupon ->
                    MainDialogState.couponResult?.let { addEvent(Event.Coupon(it)) }
            }
        }
        types.clear()
        refresh()
    }

    /**
     * Shows the next queued dialog, but only when every check is done and no dialog is showing.
     * An event that brings up no dialog (a toast, a permission the system does not ask for) lets
     * the next one follow at once.
     */
    fun refresh() {
        while (true) {
            publish(stateEvent.value, MainUiState(allChecked(), showing))
            if (showing || !allChecked()) {
                return
            }
            val next = events.minByOrNull { it.order } ?: return
            events.remove(next)
            showing = showsDialog(next)
            post(next)
        }
    }

    /** The dialog on screen was closed: the next one may show. */
    fun dialogClosed() {
        showing = false
        refresh()
    }

    /**
     * The popup-ad check: queues the ad when it has an id and is still due, then marks the check
     * done.
     */
    fun offerPopupAd(context: Context, popupAdWrapper: PopupAdWrapper?) {
        if (popupAdWrapper != null && popupAdWrapper.adId.isNotEmpty() &&
            PopupAdPreferences.getInstance(context).isDue(popupAdWrapper)
        ) {
            addEvent(Event.PopupAd(popupAdWrapper))
        }
        popupChecked = true
        refresh()
    }

    private fun showsDialog(event: Event): Boolean = when (event) {
        is Event.Announcement -> event.announcement.code in setOf(101, 103, 105, 201)
        is Event.Coupon -> event.state !is CyteRoDialogState.Completed
        is Event.EmployeeReferral -> !event.refereeInsertWrapper.isSuccess
        Event.NotificationPermission -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        else -> true
    }

    private fun post(event: Event) {
        when (event) {
            Event.AppDisable -> publish(dialogEvent.value, ShowShopClosedNotice())
            is Event.Announcement -> publish(loginEvent.value, event.announcement)
            is Event.ForceLogout -> publish(announcementEvent.value, ShowForceLogout(event.message))
            Event.ForceLogin -> publish(forceLogoutEvent.value, ShowBlurNotifyDialog())
            is Event.Coupon -> publish(updateEvent.value, event.state)
            is Event.PopupAd -> publish(notificationEvent.value, ShowAd(event.popupAdWrapper))
            Event.NotificationPermission ->
                publish(couponShareEvent.value, ShowPostNotificationPermission())
            Event.ScreenshotPermission -> publish(popupAdEvent.value, ShowScreenshotPermission())
            is Event.EmployeeReferral ->
                publish(vipEvent.value, ShowEmployeeReferralCodeBindingPopup(event.refereeInsertWrapper))
        }
    }

    private fun <T> publish(liveData: LiveDataSource<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.value = value
        } else {
            liveData.postValue(value)
        }
    }
}
