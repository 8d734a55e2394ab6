package app.core

import android.webkit.WebView

import app.config.AppConfig
import buildinfo.BuildInfo
import builtins.CompanionObjectMapping
import descriptors.ClassDescriptor
import descriptorutil.classId
import resolve.DescriptorUtils
import util.CookieUtils

object WebViewHelper {

    @JvmStatic
    fun CompanionObjectMapping.isSkippedClassDescriptor(classDescriptor: ClassDescriptor): Boolean {
        if (DescriptorUtils.isCompanionObject(classDescriptor)) {
            val classIds = CompanionObjectMapping.classIds
            val classId = classDescriptor.classId
            if (classIds.contains(classId?.outerClassId)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun configureWebView(webView: WebView?, isLogin: Boolean?) {
        // A null webView does nothing. isLogin must be non-null, or the call below throws.
        if (webView == null) return

        // This switch is process-wide, so it enables remote debugging for every WebView, not just
        // this one.
        if (AppConfig.instance.isWebDebuggable() || BuildInfo.instance.isInDebug()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        webView.settings.domStorageEnabled = true

        // Drops JavaScript bridges that some system WebViews register by default, so pages cannot
        // call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webView.removeJavascriptInterface("accessibility")
        webView.removeJavascriptInterface("accessibilityTraversal")

        // Forbid the webView saving username and password for website.
        webView.settings.savePassword = false

        // Cookie mode depends on the login state
        if (isLogin!!) {
            CookieUtils.applyCookies(webView.context, CookieUtils.CookieMode.None)
        } else {
            CookieUtils.applyCookies(webView.context, CookieUtils.CookieMode.Empty)
        }
    }
}
