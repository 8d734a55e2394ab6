/*
 * Decides whether links can open in Custom Tabs by querying the package manager.
 * queryCustomTabsBrowsers lists browsable https handlers that also expose a Custom Tabs service.
 * isCustomTabsSupported first checks the region and the app config, then requires at least one
 * such browser.
 */
package app.member.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import app.config.AppConfig
import app.config.RegionCode

object BrowserUtils {

    /**
     * Query available Custom Tabs browsers
     */
    @JvmStatic
    fun queryCustomTabsBrowsers(context: Context): ArrayList<ResolveInfo> {
        val packageManager = context.packageManager

        // A VIEW intent for a bare https URI matches apps that register as web browsers.
        val tabIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("https", "", null))

        val browseInfos = packageManager
            .queryIntentActivities(tabIntent, 0)

        val customTabsBrowseInfos = ArrayList<ResolveInfo>()

        for (info in browseInfos) {
            // A browser is kept only if its package resolves the Custom Tabs service action, so
            // browsers without the service are dropped.
            val remoteServiceIntent = Intent()
            remoteServiceIntent
                .setAction("android.support.customtabs.action.CustomTabsService")
                .setPackage(info.activityInfo.packageName)
            if (packageManager.resolveService(remoteServiceIntent, 0) != null) {
                customTabsBrowseInfos.add(info)
            }
        }
        return customTabsBrowseInfos
    }

    /**
     * Check if Custom Tabs is supported
     */
    @JvmStatic
    fun isCustomTabsSupported(context: Context): Boolean {
        // Custom Tabs are not used for the PX region
        if (RegionCode.fromValue(AppConfig.AppSettings.regionValue) == RegionCode.Px) {
            return false
        }

        // Check if Custom Tabs is enabled in AppConfig
        val appConfig = AppConfig.AppSettings.getAppConfig()
        if (!appConfig.isCustomTabsEnabled) {
            return false
        }

        // A failing package query is treated as no support.
        return try {
            val browserInfos = queryCustomTabsBrowsers(context)
            browserInfos.size > 0
        } catch (e: Exception) {
            false
        }
    }
}
