/*
 * Chooses at most one startup dialog per call and sends it as a CyteRoDialogState to the listener.
 * The candidates are a first-download CyteRo, a first-download coupon and a draw-out CyteRo. The
 * caller fills cyteroDetails and coupons before checkAndShowDialog, which tries the candidates in
 * that order and returns after the first one it shows. Saved preferences and records in repository
 * suppress dialogs already shown. When neither first-download dialog applies, a member-present
 * request may send Dismissed instead of the draw-out dialog.
 */
package app.cytero

import androidx.annotation.VisibleForTesting

import app.config.AppConfig
import app.core.AppUpdateListener
import app.core.ClockProvider
import app.couponmodel.CouponCandidate
import app.feature.MemberFeature
import c3.ModuleRegistry
import app.present.MemberPresentFlags
import app.rx.CompositeDisposableHelper
import rx.SubscriberBase
import utils.SchedulerTransformer

import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentGet
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentGetPresentType
import com.torlanix.retrofit.TorlaNixApiClient

open class FirstDownloadDialogPresenter(val repository: PromotionSharePrefs, val listener: Listener?) {

    /**
     * Null means no details are loaded, which blocks both the first-download CyteRo dialog and the
     * draw-out dialog.
     */
    var cyteroDetails: List<CyteRoDetail>? = null
    var coupons: List<CouponCandidate>? = null
    var cyteroDialogShown: Boolean = false
    var couponDialogShown: Boolean = false
    /**
     * Collects the member-present subscription started in checkAndShowDialog.
     */
    val disposables = CompositeDisposableHelper()
    var host: CouponMainHost = CouponMainHost()

    interface Listener

    fun getFirstDownloadCyteRo(): CyteRoDetail? {
        val details = cyteroDetails ?: return null
        // Returns the first detail whose TypeDef is firstdownload, ignoring case, or null when
        // there are no details or no such type.
        return details.firstOrNull { CyteRoUtils.isFirstDownload(it.TypeDef) }
    }

    fun showDrawOutDialog() {
        // Shown when there is no saved list or some detail is missing from it
        val details = cyteroDetails
        // shouldShow is true when no saved list exists or the list misses at least one detail id,
        // compared as Id.toString(). It is false when details are null.
        val shouldShow = if (details != null) {
            val savedList = repository.getSavedCyteRoList()
            if (savedList != null) {
                val savedMap = repository.toIdMap(savedList)
                details.any { !savedMap.containsKey(it.Id.toString()) }
            } else {
                true
            }
        } else {
            false
        }
        if (shouldShow && cyteroDetails != null) {
            val shownKeys = repository.getSavedCyteRoList()
            // Picks the first auto-issue detail not yet saved, e.g. saved ids {"1"} with details 1
            // drawout and 2 birthday selects detail 2. If every unsaved detail has another type,
            // the index is -1 and nothing is shown.
            val drawOutIndex = if (shownKeys == null) {
                cyteroDetails!!.indexOfFirst { CyteRoUtils.isAutoIssueType(it.TypeDef) }
            } else {
                val shownMap = repository.toIdMap(shownKeys)
                cyteroDetails!!.indexOfFirst {
                    !shownMap.containsKey(it.Id.toString()) &&
                    CyteRoUtils.isAutoIssueType(it.TypeDef)
                }
            }
            // A non-null listener must be an AppUpdateListener or the cast throws; a null listener
            // shows nothing.
            if (drawOutIndex >= 0 && cyteroDetails!!.isNotEmpty()) {
                (listener as AppUpdateListener?)?.showDialog(CyteRoDialogState.CyteRoDrawOut(cyteroDetails!![drawOutIndex]))
            }
        }
    }

    @VisibleForTesting
    open fun checkAndShowDialog() {
        // The body runs only when, for both CyteRo and coupons, the dialog is already marked shown
        // or the feature is off. For example, cyteroDialogShown false with CyteRo enabled skips
        // everything.
        if (!((!cyteroDialogShown && AppConfig.AppSettings.isMemberFeatureEnabled(MemberFeature.CyteRo)) ||
            (!couponDialogShown && AppConfig.AppSettings.isCouponEnabled()))) {
            if (getFirstDownloadCyteRo() != null &&
                !repository.sharedPreferences.getBoolean("com.cytero.is.firstdownload.dialog.showed", false) &&
                !repository.hasCyteRoFirstDownloadRecord()) {
                // Outside the use period, this step falls through to the coupon check instead of
                // returning.
                if (CyteRoUtils.isInUsePeriod(ClockProvider.getInstance().currentTimeMillis(), getFirstDownloadCyteRo()!!)) {
                    val firstDownloadCyteRoCount = cyteroDetails!!.filter { CyteRoUtils.isFirstDownload(it.TypeDef) }.size
                    (listener as AppUpdateListener?)?.showDialog(CyteRoDialogState.FirstDownloadV1CyteRo(getFirstDownloadCyteRo(), firstDownloadCyteRoCount))
                    return
                }
            }

            val filterApi = ModuleRegistry.getInstance().getFirstDownloadCouponHelper()
            val couponDetail = filterApi.findFirstDownloadCoupon(coupons)
            // All four checks must pass, and the helper's own isInUsePeriod judges the coupon's
            // window from its millis.
            if (couponDetail != null &&
                !repository.sharedPreferences.getBoolean("com.coupon.is.firstdownload.dialog.showed", false) &&
                !repository.hasCouponFirstDownloadRecord() &&
                filterApi.isInUsePeriod(couponDetail.couponUseStartDate, couponDetail.couponUseEndDate)) {
                val selected = ModuleRegistry.getInstance().getFirstDownloadCouponHelper().findFirstDownloadCoupon(coupons)
                (listener as AppUpdateListener?)?.showDialog(CyteRoDialogState.FirstDownloadV1Coupon(selected))
                return
            }

            // If the fetch is skipped or the v2 flag is set, the draw-out dialog is shown at once.
            // Otherwise the choice waits for the member-present response.
            if (MemberPresentFlags.shouldSkipFetch() || repository.sharedPreferences.getBoolean("com.cytero.is.firstdownload.v2.dialog.showed", false)) {
                showDrawOutDialog()
            } else {
                disposables.compositeDisposable.add(TorlaNixApiClient.apiServices.memberService.getShopMemberPresent(
                    AppConfig.AppSettings.getShopId(),
                    MemberPresentGetPresentType.FirstDownload.value
                )
                    .compose(SchedulerTransformer())
                    .subscribeWith(object : SubscriberBase<MemberPresentGet>() {
                        // A failed request shows no dialog at all.
                        override fun onError(e: Throwable) {
                            // default do nothing
                        }

                        override fun onNext(memberPresentGet: MemberPresentGet) {
                            // API0001 with data present sends Dismissed instead of the draw-out
                            // dialog. Any other code, or missing data, falls back to
                            // showDrawOutDialog.
                            if (memberPresentGet.returnCode == MemberPresentGet.ReturnCode.API0001 && null != memberPresentGet.data) {
                                (listener as AppUpdateListener?)?.showDialog(CyteRoDialogState.Dismissed)
                            } else {
                                showDrawOutDialog()
                            }
                        }
                    }))
            }
        }
    }
}
