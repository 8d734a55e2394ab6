package app.cytero

import android.content.Context
import android.content.SharedPreferences
import app.url.ApiUrls
import com.google.gson.JsonParseException
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoShopCyteRoList
import prefs.DefaultPrefs

/**
 * The coupon-share preferences of the main screen's daily coupon check: when it last ran
 * ("com.ecouponshare.last.trigger"), whether a share broadcast is pending
 * ("com.ecouponshare.broadcast"), the draw-out e-coupons already shown
 * ("com.ecouponshare.promotion", JSON) and the first-download records. They live in the app's
 * default preferences, where the login flow records the first-download picks.
 */
class PromotionSharePrefs(context: Context) {

    companion object {
        /** Key of the e-coupons already shown in a draw-out dialog (a CyteRoShopCyteRoList as JSON). */
        const val KEY_PROMOTION = "com.ecouponshare.promotion"

        /** Set when the member has picked the first-download e-coupon. */
        const val KEY_CYTERO_FIRST_DOWNLOAD_PICKED = "com.cytero.is.firstdownload.picked"

        /** Set when the member has picked the first-download coupon. */
        const val KEY_COUPON_FIRST_DOWNLOAD_PICKED = "com.coupon.is.firstdownload.picked"
    }

    /** The preferences file. */
    val sharedPreferences: SharedPreferences = DefaultPrefs.get(context)

    /** The same preferences as [sharedPreferences]. */
    val preferences: SharedPreferences
        get() = sharedPreferences

    /** The e-coupons already shown in a draw-out dialog, or null when none were saved. */
    val couponList: CyteRoShopCyteRoList?
        get() {
            val json = sharedPreferences.getString(KEY_PROMOTION, null) ?: return null
            // A value that no longer parses counts as nothing saved.
            return try {
                ApiUrls.gson.fromJson(json, CyteRoShopCyteRoList::class.java)
            } catch (e: JsonParseException) {
                null
            }
        }

    /** The saved e-coupons of every shop entry in one list, or null when none were saved. */
    fun getSavedCyteRoList(): List<CyteRoDetail>? =
        couponList?.ShopCyteRoList?.flatMap { it?.CyteRoList.orEmpty() }

    /** [list] keyed by each e-coupon's id as a string. */
    fun toIdMap(list: List<CyteRoDetail>): Map<String, CyteRoDetail> =
        list.associateBy { it.Id.toString() }

    /** True when the member has picked the first-download e-coupon. */
    fun hasCyteRoFirstDownloadRecord(): Boolean =
        sharedPreferences.getBoolean(KEY_CYTERO_FIRST_DOWNLOAD_PICKED, false)

    /** False when the shop hides its first-download coupon (the shop's AppFirstDownload/IsDisplay). */
    fun isFirstDownloadCouponEnabled(): Boolean =
        sharedPreferences.getBoolean("com.is.show.firstdownload", true)

    /** True when the member has picked the first-download coupon. */
    fun hasCouponFirstDownloadRecord(): Boolean =
        sharedPreferences.getBoolean(KEY_COUPON_FIRST_DOWNLOAD_PICKED, false)
}
