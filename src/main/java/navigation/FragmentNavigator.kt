package navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.shopinfo.customerservice.CustomerServiceActivity
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.reward.RewardPointTabFragment
import com.torlanix.web.WebViewWithControlsFragment
import route.ActivityRoute
import route.FragmentRoute
import com.torlanix.nineyirouter.NyRouter
import config.AppSettings

/**
 * Opens screens and links from anywhere in the app.
 */
object FragmentNavigator {

    /** Opens [fragmentClass] in the content frame of the current screen, with [bundle] as its arguments. */
    class Request(private val fragmentClass: Class<out androidx.fragment.app.Fragment>) {
        var bundle: android.os.Bundle? = null

        fun navigate(activity: Activity?) {
            val host = activity as? androidx.fragment.app.FragmentActivity ?: return
            val fragment = fragmentClass.getDeclaredConstructor().newInstance().apply { arguments = bundle }
            host.supportFragmentManager.beginTransaction()
                .replace(com.torlanix.R.id.content_frame, fragment)
                .addToBackStack(fragmentClass.name)
                .commit()
        }
    }

    /** Makes the app's router ready from [activity] before a route is built; nothing happens without an activity. */
    @JvmStatic
    fun prepare(activity: Activity?) {
        if (activity != null && !NyRouter.isInitialized) NyRouter.init(activity)
    }

    /** Drops the screens kept on the back stack of [context]'s activity, to free memory. */
    @JvmStatic
    fun clearAll(context: Context) {
        (context as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager
            ?.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    @JvmStatic
    fun create(fragmentClass: Class<out androidx.fragment.app.Fragment>): Request = Request(fragmentClass)

    /**
     * Opens [url]: a link with the app's own scheme stays in the app, any other goes to the
     * browser. [fromShoppingCart] tells that the link comes from the shopping cart; the plain
     * form opens both kinds the same way. Nothing happens without a context or URL, or when no
     * app can open the link.
     */
    @JvmStatic
    fun openUrl(context: Context?, url: String?, fromShoppingCart: Boolean) {
        if (context == null || url.isNullOrEmpty()) return
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (AppSettings.isAppScheme(uri.scheme)) {
            intent.setPackage(context.packageName)
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no app on the device opens this link
        }
    }

    /** Opens [url] in another app (the browser or a video app); nothing happens when none can. */
    @JvmStatic
    fun openExternalUrl(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // no app on the device opens this link
        }
    }

    /** Opens the product page of [salePageId]. */
    @JvmStatic
    fun openSalePage(context: Context, salePageId: String) {
        prepare(context as? Activity)
        (NyRouter.instance ?: NyRouter()).routeForTarget("SalePage", salePageId).navigate(context, null)
    }

    /** The reward points screen, with [bundle] as its arguments. */
    @JvmStatic
    fun createRewardPointRoute(bundle: Bundle): Any =
        FragmentRoute.of(RewardPointTabFragment::class.java).apply { this.bundle = bundle }

    /** [fragmentClass] as a screen of its own, with [bundle] as its arguments. */
    @JvmStatic
    fun createFragmentRoute(fragmentClass: Class<*>, bundle: Bundle): Any =
        ActivityRoute(fragmentClass).apply { this.bundle = bundle }

    /** The shop information screen (its customer service part), with [bundle] as its arguments. */
    @JvmStatic
    fun createShopInformationRoute(bundle: Bundle): Any =
        FragmentRoute.of(CustomerServiceActivity::class.java).apply { this.bundle = bundle }

    /** Opens [url] in the app's web screen; [fromShoppingCart] as in [openUrl]. */
    @JvmStatic
    fun openWebPage(activity: Activity?, url: String?, fromShoppingCart: Boolean) {
        FragmentRoute.of(WebViewWithControlsFragment::class.java)
            .apply { bundle = Bundle().apply { putString(WebViewWithControlsFragment.ARG_URL, url) } }
            .navigate(activity)
    }

    /** Lists the member's other info ([infoList]) under [title]; [extra] is not used here. */
    @JvmStatic
    fun openVipMemberOtherInfo(activity: Activity?, infoList: ArrayList<MemberConsumeInfo>, extra: Any?, title: String) {
        activity ?: return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(infoList.map { it.title.orEmpty() }.toTypedArray(), null)
            .show()
    }

    /** Plays the video at [url]: its link is opened like any other (see [openUrl]). */
    @JvmStatic
    fun openVideo(context: Context?, url: String?) {
        openUrl(context, url, false)
    }

    /** Opens the login screen from [activity]; nothing happens without an activity or login screen. */
    @JvmStatic
    fun goToLogin(activity: Activity?) {
        if (activity == null) return
        val intent = Intent().setClassName(activity, LOGIN_ACTIVITY)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    /**
     * Goes back to the home page (the main screen) from [activity]: the screens above it are
     * closed; with [clearTask] the main screen starts afresh in a new task.
     */
    @JvmStatic
    fun goToHome(activity: Activity?, clearTask: Boolean) {
        if (activity == null) return
        val intent = Intent().setClassName(activity, HOME_ACTIVITY)
        intent.addFlags(
            if (clearTask) {
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            } else {
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        )
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    /** Opens the login screen from [context]; nothing happens when there is no login screen. */
    @JvmStatic
    fun openLogin(context: Context) {
        startByName(context, Intent().setClassName(context, LOGIN_ACTIVITY))
    }

    /** Opens the login screen on its registration step ([isRegister]) from [context]. */
    @JvmStatic
    fun openRegister(context: Context, isRegister: Boolean) {
        startByName(context, Intent().setClassName(context, LOGIN_ACTIVITY).putExtra(EXTRA_REGISTER, isRegister))
    }

    private fun startByName(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    /** Opens the member zone (the shop's "/V2/VipMember" page, which the app routes to its own screen). */
    @JvmStatic
    fun openBrivaNor(activity: Activity) {
        openUrl(activity, app.config.AppConfig.AppSettings.getShopUrl().trimEnd('/') + BRIVANOR_PATH, false)
    }

    /**
     * Opens the full-screen gallery of [images] at [index], titled [title] when given, over
     * [activity] (a FragmentActivity; nothing happens otherwise). [salePageId] is the sale page
     * the pictures belong to, -1 for none; the gallery does not use it.
     */
    @JvmStatic
    fun openImageGallery(
        activity: Activity?,
        images: ArrayList<String>,
        index: Int,
        title: String?,
        @Suppress("UNUSED_PARAMETER") salePageId: Int,
    ) {
        val host = activity as? androidx.fragment.app.FragmentActivity ?: return
        com.torlanix.product.gallery.ImageGalleryDialogFragment.newInstance(images, index, title)
            .show(host.supportFragmentManager, "ImageGallery")
    }

    /**
     * Opens the search results for [keyword] from [context]; [shippingType] is the search page's
     * shipping type, [searchType] the analytics name of how the search started and
     * [isSearchByPartNumber] searches the keyword as a part number.
     */
    @JvmStatic
    fun openSearchResult(context: Context?, keyword: String, shippingType: String?, searchType: String, isSearchByPartNumber: Boolean) {
        if (context == null) return
        val argument = com.torlanix.search.result.SearchResultFragmentArgument(keyword, null, "", "", null, null, "", emptyList())
        startByName(
            context,
            Intent().setClassName(context, SEARCH_RESULT_ACTIVITY)
                .putExtra("com.torlanix.search.result.ARG", argument)
                .putExtra("com.torlanix.search.SHIPPING_TYPE", shippingType)
                .putExtra("com.torlanix.extra.searchType", searchType)
                .putExtra("com.torlanix.extra.isSearchByPartNumber", isSearchByPartNumber),
        )
    }

    /** Opens this app's page in the system settings; [activity] gets the result under [requestCode]. */
    @JvmStatic
    fun openAppSettings(activity: Activity, requestCode: Int) {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivityForResult(intent, requestCode)
    }

    /** Plays the fade used when [activity] closes; call it right after finish(). */
    @JvmStatic
    fun applyExitTransition(activity: Activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    const val LOGIN_ACTIVITY = "com.torlanix.module.login.LoginMainActivity"
    private const val HOME_ACTIVITY = "com.torlanix.MainActivity"
    private const val BRIVANOR_PATH = "/V2/VipMember"
    private const val SEARCH_RESULT_ACTIVITY = "com.torlanix.search.result.SearchResultActivity"
    private const val EXTRA_REGISTER = "com.torlanix.login.register"
}
