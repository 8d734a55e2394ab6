package c3

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.drawable.CouponModule
import com.torlanix.R
import coupon.feature.CouponComponent
import coupon.feature.CouponType2
import entry.CouponFilterApi
import entry.ModuleEntry
import login.LoginManager
import modules.ModuleApi
import java.util.ServiceLoader

/**
 * The app-wide services that feature screens reach without knowing the app's classes. The app
 * may [register] its own [AppService]; until then a plain one serves.
 */
object ModuleRegistry {

    /** Dialog services the member zone uses for presents and logout. */
    interface AppService {
        /** The record of the app's one-time dialogs. */
        fun getDialogHost(): DialogHost

        /** Shows [message] (or the "present not taken" text) with an OK button running [onOk]. */
        fun showDialog(context: Context, message: String?, onOk: DialogInterface.OnClickListener)

        /** Tells the member which present ([presentName], of [presentType]) they got. */
        fun openCouponType(
            context: Context,
            presentName: String,
            presentType: CouponType2,
            isFromMemberZone: Boolean,
            onOk: DialogInterface.OnClickListener,
        )
    }

    /** Remembers which one-time dialogs the current user has seen. */
    interface DialogHost {
        /** Forgets them all, as when the user logs out. */
        fun clear()
    }

    @Volatile
    private var appService: AppService? = null

    @Volatile
    private var couponComponent: CouponComponent? = null

    @JvmStatic
    fun register(service: AppService) {
        appService = service
    }

    /** The member session that the coupon module's component is built on; the app registers it at start. */
    @JvmStatic
    fun register(component: CouponComponent) {
        couponComponent = component
    }

    fun getCouponComponent(): CouponComponent? = couponComponent

    /** The feature modules' entries, as their ModuleApi registrations (META-INF/services) list them. */
    val moduleEntries: List<ModuleEntry> by lazy {
        ServiceLoader.load(ModuleApi::class.java, ModuleApi::class.java.classLoader).filterIsInstance<ModuleEntry>()
    }

    /** The coupon module: its screens, activity, router and first-download coupon filter. */
    fun getCouponModule(): CouponModule = moduleEntries.filterIsInstance<CouponModule>().first()

    @JvmStatic
    fun getAppService(): AppService = appService ?: DefaultAppService

    /** The registry itself, for callers that reach it as a singleton. */
    @JvmStatic
    fun getInstance(): ModuleRegistry = this

    /** The login module: the member's login state and logout. */
    fun getLoginModule(): LoginManager = LoginManager

    fun getLoginManager(): LoginManager = LoginManager

    /** The coupon module's finder of the first-download coupon. */
    fun getFirstDownloadCouponHelper(): CouponFilterApi = getCouponModule().getCouponFilter()

    /** Dialogs built with AlertDialog; the seen-dialog record is a preferences file. */
    private object DefaultAppService : AppService {
        const val PREFS_SHOWN_DIALOGS = "com.torlanix.dialog.host"

        private val dialogHost = object : DialogHost {
            override fun clear() {
                val context = config.ConfigContext.context
                context.getSharedPreferences(PREFS_SHOWN_DIALOGS, Context.MODE_PRIVATE).edit().clear().apply()
            }
        }

        override fun getDialogHost(): DialogHost = dialogHost

        override fun showDialog(context: Context, message: String?, onOk: DialogInterface.OnClickListener) {
            AlertDialog.Builder(context)
                .setMessage(message ?: context.getString(R.string.member_zone_present_error))
                .setPositiveButton(R.string.ok, onOk)
                .show()
        }

        override fun openCouponType(
            context: Context,
            presentName: String,
            presentType: CouponType2,
            isFromMemberZone: Boolean,
            onOk: DialogInterface.OnClickListener,
        ) {
            val kind = when (presentType) {
                CouponType2.Point -> R.string.member_zone_present_kind_point
                CouponType2.CouponPoint -> R.string.member_zone_present_kind_coupon_point
                else -> R.string.member_zone_present_kind_coupon
            }
            AlertDialog.Builder(context)
                .setTitle(R.string.member_zone_present_title)
                .setMessage(context.getString(R.string.member_zone_present_message, presentName, context.getString(kind)))
                .setPositiveButton(R.string.ok, onOk)
                .show()
        }
    }
}
