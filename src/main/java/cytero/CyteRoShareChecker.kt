package cytero

import app.cytero.PromotionSharePrefs
import app.rx.CompositeDisposableHelper
import config.NyConfigV2
import settings.ModuleType

/**
 * The main screen's daily coupon check. MainActivity.triggerCouponSync starts a round: it clears
 * the requested flags and fetches the e-coupon (CyteRo) list and the coupon list, each while its
 * feature is on. The subscribers ([CyteRoListSubscriber], [CouponListSubscriber]) record each list
 * here and set its flag; once every fetch of the round is in, the [listener] gets
 * [CyteRoShareState.Fetched]. A round that fetches nothing reports [CyteRoShareState.Skipped].
 */
class CyteRoShareChecker(val preferences: PromotionSharePrefs, val listener: Listener?) {

    /** Told how a round ended. */
    fun interface Listener {
        fun onResult(state: CyteRoShareState)
    }

    /** The e-coupon list of this round is in. */
    var cyteRoRequested = false

    /** The coupon list of this round is in. */
    var couponRequested = false

    /** The e-coupons of the last fetch (empty when it failed). */
    var cyteRoList: List<*> = emptyList<Any>()
        private set

    /** The coupons of the last fetch (empty when it failed). */
    var couponList: List<*> = emptyList<Any>()
        private set

    /** The subscriptions of the running round. */
    val disposables = CompositeDisposableHelper()

    /** Records the fetched e-coupon list. */
    fun onCyteRoList(list: List<*>) {
        cyteRoList = list
        cyteRoRequested = true
        notifyWhenDone()
    }

    /** Records the fetched coupon list. */
    fun onCouponList(list: List<*>) {
        couponList = list
        couponRequested = true
        notifyWhenDone()
    }

    // A feature that is off has no fetch to wait for, as in triggerCouponSync.
    private fun notifyWhenDone() {
        val cyteRoDone = cyteRoRequested || !NyConfigV2.isModuleEnabled(ModuleType.CyteRo)
        val couponDone = couponRequested || !NyConfigV2.isCouponEnabled()
        if (cyteRoDone && couponDone) {
            // The round ran, so the next one waits 24 hours (MainActivity.triggerCouponSync).
            preferences.sharedPreferences.edit().putLong("com.ecouponshare.last.trigger", System.currentTimeMillis()).apply()
            listener?.onResult(CyteRoShareState.Fetched)
        }
    }
}
